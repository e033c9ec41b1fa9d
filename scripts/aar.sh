#!/usr/bin/env bash
# Resource step of the build: unpacks the AARs that Maven copied, puts their classes on the class
# paths, then runs Debian's aapt over the app's and the AARs' resources. It writes R.java for the
# app and each AAR package, the resources apk, and the test config through which Robolectric
# finds them.
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
unpack() { # aar, class dir
    local d=${1%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && jar xf "$1")
        [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar")
    fi
}
res=() pkgs=()
for a in "$target"/aar/*.aar; do
    unpack "$a" "$target/classes"
    d=${a%.aar}
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for a in "$target"/aar-test/*.aar; do
    unpack "$a" "$target/test-classes"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
{
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$target/resources.ap_"
    [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
    echo "android_custom_package=vip.hqq.shenpi"
} > "$target/test-classes/com/android/tools/test_config.properties"
