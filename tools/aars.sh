#!/usr/bin/env bash
# Explodes the AARs that dependency:copy-dependencies put in TARGET/aar-files: each into TARGET/aars/<name>/,
# merges every classes.jar and libs/*.jar into TARGET/classes (one plain jar for the app to compile against),
# rewrites the aapt2-only syntax in their res/ so that Debian's aapt v1 reads it, and lists the res folders
# (TARGET/aars/res-dirs.txt) and Java packages (TARGET/aars/packages.txt) that the app's aapt run needs.
# Usage: tools/aars.sh TARGET
set -euo pipefail
target=$1
out=$target/aars
rm -rf "$out"; mkdir -p "$out" "$target/classes"
: > "$out/res-dirs.txt"; : > "$out/packages.txt"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$out/packages.txt"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 knows neither <id name=".."/> nor API 31's android:lStar (unknown to the API 29 framework-res).
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"( /)?/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"( /)?/>#<attr name="android_lStar" format="float"/>#g' {} +
        find "$dir/res" -path '*/color*/*.xml' -exec sed -i -E 's#(app|android):lStar="[^"]*"##g' {} +
        echo "$dir/res" >> "$out/res-dirs.txt"
    fi
done
sort -u -o "$out/packages.txt" "$out/packages.txt"
