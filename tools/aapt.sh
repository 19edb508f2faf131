#!/usr/bin/env bash
# Compiles the manifest, src/main/res and every AAR's res/ into one resource apk (TARGET/resources.ap_) with
# Debian's aapt, and writes the R classes of the libraries (the AARs' packages and the in-tree design system and
# web-view SDK) into TARGET/generated-sources/r. The app keeps its hand-written R.java: aapt's copy is dropped.
# Usage: tools/aapt.sh ROOT TARGET AARS_DIR
set -euo pipefail
root=$1 target=$2 aars=$3
out=$target/generated-sources/r
rm -rf "$out"; mkdir -p "$out"
# R.java's numeric ids are kept through a public.xml made from it.
python3 "$root/tools/public-xml-from-r.py" "$root/src/main/java/com/galsavik/translation/R.java" "$target/public-res"
res=(-S "$target/public-res")
[ -d "$root/src/main/res" ] && res+=(-S "$root/src/main/res")
while read -r dir; do res+=(-S "$dir"); done < "$aars/res-dirs.txt"
packages=$(cat "$aars/packages.txt" | grep -v '^com\.galsavik\.translation$' | paste -sd: -)
packages=com.galsavik.ds.compose:com.galsavik.ds.core_icon:com.galsavik.jiowebviewsdk:$packages
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out" -F "$target/resources.ap_" --extra-packages "$packages"
rm -f "$out/com/galsavik/translation/R.java"
