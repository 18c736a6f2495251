#!/usr/bin/env python3
"""Builds the app's Quran data asset once from the npm package quran-json 3.1.2 (CC-BY-4.0).

    npm install quran-json@3.1.2 && python3 build/make_quran_data.py node_modules/quran-json/dist src/main/assets/quran_data.zip

Writes the SQLite files that the data classes read, zipped into the one asset GzipBaseData unpacks:
al-quran-indopak.db and al-quran-utsmani.db (the same Arabic text serves both scripts), translation-one.db
(Indonesian), translation-two.db (English), latin.db (transliteration: plain text as is, and an HTML form)
and wbw.db. quran-json has no word data: the word-by-word rows pair each Arabic word with the word of
the transliteration at the same place (a vocative ya written as one Arabic word takes two; a verse
whose counts still differ gives its last Arabic word the rest).
"""
import html, json, os, re, sqlite3, sys, tempfile, zipfile

src, out = sys.argv[1], sys.argv[2]
load = lambda name: json.load(open(os.path.join(src, name), encoding="utf-8"))
arabic, indonesian, english, latin = load("quran.json"), load("quran_id.json"), load("quran_en.json"), load("quran_transliteration.json")
tmp = tempfile.mkdtemp()


def make(name, columns, rows):
    db = sqlite3.connect(os.path.join(tmp, name))
    keys = ", ".join(c for c in columns if c in ("sura", "aya", "word"))
    # the key columns are INTEGER so that the app's text query arguments ("sura=?" with "1") compare as numbers
    cols = ", ".join(c + " INTEGER" if c in ("sura", "aya", "word") else c for c in columns)
    db.execute("CREATE TABLE quran(%s, PRIMARY KEY(%s)) WITHOUT ROWID" % (cols, keys))
    db.executemany("INSERT INTO quran VALUES(%s)" % ", ".join("?" * len(columns)), rows)
    db.commit()
    db.execute("VACUUM")
    db.close()


def verses(book, field):
    return [(s["id"], v["id"], v[field]) for s in book for v in s["verses"]]


def words(ar, tr):
    ar_words = []
    for w in ar.split(" "):
        if ar_words and not re.search("[\u0621-\u064a\u0671]", w):
            ar_words[-1] += " " + w
        else:
            ar_words.append(w)
    tr_words = tr.split()
    extra = len(tr_words) - len(ar_words)
    pairs, t = [], 0
    for i, w in enumerate(ar_words):
        take = 1
        if extra > 0 and re.match("\u06de?\u0648?\u064a\u064e\u0640?\u0670", w):
            take, extra = 2, extra - 1
        if i == len(ar_words) - 1:
            take = max(1, len(tr_words) - t)
        pairs.append((w, " ".join(tr_words[t:t + take])))
        t += take
    return pairs


text = verses(arabic, "text")
make("al-quran-indopak.db", ["sura", "aya", "text"], text)
make("al-quran-utsmani.db", ["sura", "aya", "text"], text)
# the Indonesian text carries footnote numbers ("Kursi-Nya96)"); the notes themselves are not in the package
make("translation-one.db", ["sura", "aya", "text"], [(s, a, re.sub(r"(?<![\d(])\s?\d+\)", "", t)) for s, a, t in verses(indonesian, "translation")])
make("translation-two.db", ["sura", "aya", "text"], verses(english, "translation"))
lat = verses(latin, "transliteration")
make("latin.db", ["sura", "aya", "text", "html"], [(s, a, t, html.escape(t)) for s, a, t in lat])
rows = []
for (s, a, ar), (_, _, tr) in zip(text, lat):
    rows += [(s, a, n + 1, w, t) for n, (w, t) in enumerate(words(ar, tr))]
make("wbw.db", ["sura", "aya", "word", "ar", "tr"], rows)

with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED, compresslevel=9) as z:
    for name in sorted(os.listdir(tmp)):
        z.write(os.path.join(tmp, name), name)
