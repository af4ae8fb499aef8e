#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes), then makes
# cn.mitanor.catsup.R, an R for each library package and the resource APK Robolectric reads, with
# Debian's aapt against Debian's framework-res.apk.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r
res=()
packages=com.my.fakerti
for aar in $T/aars/*.aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --extra-packages "$packages" -F $T/resources.ap_
# the project keeps its own cn.mitanor.catsup.Manifest
find $T/generated-sources/r -name Manifest.java -delete
