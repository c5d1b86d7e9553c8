#!/usr/bin/env bash
# Resource step: aapt (Debian package `aapt`) links app res + the AARs' res against
# framework-res.apk (Debian `android-framework-res`, API 29) and writes R.java for the app
# and for every AAR package (--extra-packages), plus target/resources.ap_ for Robolectric.
set -euo pipefail
BASE="$1"; T="$2"
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$T"/aar-res/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  fi
done
# aapt v1 cannot read some aapt2-only constructs in the AAR res; rewrite them in place.
python3 "$BASE/build-tools/fix-aar-res.py" "$T/aar-res" "${NEW_ANDROID_ATTRS:-lStar}"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^garsafen\.lorrovel$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay ${AAPT_NON_CONSTANT_ID:-} \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${args[@]}" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
python3 "$BASE/build-tools/patch-r.py" "$GEN" "$T/aapt-dropped-attrs.txt" garsafen.lorrovel
