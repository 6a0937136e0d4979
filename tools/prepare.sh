#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the
# classes of every AAR the build resolved (target/aars-*.txt, written by maven-dependency-plugin)
# into target/classes (test-only ones into target/test-classes), then lets aapt merge the app's
# res/ with the AARs' res/ into R classes (for the app and each library package) and the resource
# apk that Robolectric reads.
set -euo pipefail
framework_res=$1
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

res_args=()
packages=()
unpack() { # unpack AAR into CLASSES_DIR; sets dir to where the AAR itself was unpacked
    dir="$out/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qo "$jar" -d "$2"
        fi
    done
}

IFS=: read -r -a main_aars < "$out/aars-main.txt" || true
for aar in "${main_aars[@]}"; do
    unpack "$aar" "$out/classes"
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
IFS=: read -r -a test_aars < "$out/aars-test.txt" || true
for aar in "${test_aars[@]}"; do
    if [ -n "$aar" ]; then
        unpack "$aar" "$out/test-classes"
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
