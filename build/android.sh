#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars (classes into target/classes, or target/test-classes
# for test-scope ones) and makes R.java and the resources apk with Debian's aapt.
set -eu
cd "$(dirname "$0")/.."
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in target/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 takes ids only in the <item type="id"> form.
        grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
