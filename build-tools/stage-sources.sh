#!/usr/bin/env bash
# Copies every source under src/main/java that staged-sources.txt does not name, and stubs/,
# into the folder the compilers read (target/build-src).
set -euo pipefail
BASE="$1"; OUT="$2"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | comm -23 - <(grep -v '^#' "$BASE/staged-sources.txt" | sed '/^$/d' | sort) \
  | xargs -r -d '\n' cp --parents -t "$OUT"
cd "$BASE/stubs"
find . -type f \( -name '*.kt' -o -name '*.java' \) | xargs -r -d '\n' cp --parents -t "$OUT"
