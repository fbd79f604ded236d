#!/usr/bin/env bash
# Puts the unpacked aars' classes on the classpath and links the app's resources with theirs.
# Run by Maven (generate-sources): tools/resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
top=$1
out=$2
framework=$3

# Test-only aars (pulled in by Robolectric) go to the test classes, the others to the app's.
test_aars=" monitor espresso-idling-resource "

mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/res-compiled" "$out/generated-sources/r"
overlays=()
packages=()
for file in "$out"/aars/*.aar; do
    name=$(basename "$file" .aar)
    aar=$out/aars/$name
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    if [[ $test_aars == *" $name "* ]]; then
        classes=$out/test-classes
    else
        classes=$out/classes
    fi
    if [ ! -e "$aar/.unpacked" ]; then
        if [ -f "$aar/classes.jar" ]; then
            unzip -qo "$aar/classes.jar" -d "$classes" -x 'META-INF/*'
        fi
        touch "$aar/.unpacked"
    fi
    [ "$classes" = "$out/classes" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # core-splashscreen's values-v31 uses API-31 attributes that Debian's framework-res lacks.
        rm -rf "$aar/res/values-v31"
        zip=$out/res-compiled/$name.zip
        [ -f "$zip" ] || aapt2 compile --dir "$aar/res" -o "$zip"
        overlays+=(-R "$zip")
    fi
done

rm -f "$out/res-compiled/app.zip"
aapt2 compile --dir "$top/src/main/res" -o "$out/res-compiled/app.zip"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" \
    --manifest "$top/src/main/AndroidManifest.xml" \
    --stable-ids "$top/src/main/stable-ids.txt" \
    --java "$out/generated-sources/r" \
    --extra-packages "$extra" \
    --auto-add-overlay \
    "${overlays[@]}" -R "$out/res-compiled/app.zip" \
    -o "$out/resources.ap_"

# Robolectric (binary resources) reads the linked apk and the manifest from this file.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.privevel.SIMdeviceinfo
EOF
