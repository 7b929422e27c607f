#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar-files,
# puts their classes into target/classes, makes R for the app and for every library with resources
# (Debian's aapt v1 against Debian's framework-res.apk), and writes the resource package and the
# config through which Robolectric finds it.
set -euo pipefail
T=$(realpath "${1:-target}")
cd "$(dirname "$0")/.."
# The build's own output, relative to the project where it lies inside it.
T=$(realpath --relative-to=. "$T")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
# One build at a time writes here.
exec 9>"$T/.resources.lock"
flock 9
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # aapt v1 rejects <id name="x"/>; the same id as an item is accepted.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
        # Robolectric's own AARs (test scope) go on the test class path only (see surefire in pom.xml).
        case "$name" in
            monitor|espresso-idling-resource) ;;
            *)
                if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$T/classes"; fi
                for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi; done ;;
        esac
        touch "$dir/.unpacked"
    fi
    case "$name" in monitor|espresso-idling-resource) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_custom_package=com.obroro.sanzhanmao
PROPS
