#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes where the compiler and the tests
# find them, has Debian's aapt write R and resources.ap_, and tells Robolectric where those are.
# Arguments: target dir, framework-res.apk, the app's AARs, the tests' AARs (class paths).
set -euo pipefail
target=$1 framework=$2 main_aars=${3:-} test_aars=${4:-}
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
n=0
res=()
pkgs=()

# unpack AAR CLASSES_DIR WITH_RES: each AAR gets its own folder, as artifactIds collide
unpack() {
    n=$((n + 1))
    local dir="$target/aar/$n"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ "$3" = yes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

IFS=: read -ra aars <<< "$main_aars"
for aar in "${aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes" yes; done
IFS=: read -ra aars <<< "$test_aars"
for aar in "${aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes" no; done

# The app's res comes first: the leftmost -S wins.
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.elneren.braingame
PROPS
