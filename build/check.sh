#!/usr/bin/env bash
# Quick compile check for developers: R from src/main/res (aapt) + javac over the whole tree into a private temp dir.
# Prints javac's errors. Needs /work/libclasses (AAR classes) and /work/libcp.txt (jar class path), made by the lead.
cd "$(dirname "$0")/.." || exit 1
t=$(mktemp -d /tmp/check.XXXXXX)
mkdir -p "$t/r" "$t/out"
res=(-S src/main/res); for d in target/aar-res/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/r" "${res[@]}" 2>&1 | grep -v 'has no default translation' | grep -iE 'error|invalid' | head -40
sed -i 's/public static final class /public static class /' "$t/r/com/prirovio/alquran/R.java"
find src/main/java stubs -name '*.java' 2>/dev/null > "$t/srcs"
find target/generated-sources/r -name R.java ! -path '*/com/prirovio/alquran/R.java' >> "$t/srcs"
find "$t/r" -name '*.java' >> "$t/srcs"
sed -n "s|.*<exclude>\(.*\)</exclude>.*|/\1|p" pom.xml > "$t/ex"; grep -v -F -f "$t/ex" "$t/srcs" > "$t/srcs2"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$t/out" \
  -cp "/work/libclasses:$(cat /work/libcp.txt):$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" \
  @"$t/srcs2" 2>&1 | sed "s|^$PWD/||"
rm -rf "$t"
