#!/usr/bin/env bash
# For developers working side by side: runs `mvn test` on a private copy of this tree, so that
# builds don't clash in target/. Usage: bash build/try.sh NAME [maven args...]  e.g. -Dtest=SearchTest
name=$1; shift
src=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p /work/wt
rsync -a --delete --exclude .git --exclude /target "$src/" "/work/wt/$name/"
cd "/work/wt/$name" && mvn -B -o -q test -Dsurefire.failIfNoSpecifiedTests=false "$@"
