#!/usr/bin/env bash
# Links the app's resources with those of every unpacked AAR using Debian's aapt: writes R.java for
# the app's package and for each library package, the resource APK, and the
# com/android/tools/test_config.properties through which Robolectric finds them.
# $1: the app's src/main folder; $2: folder of unpacked AARs; $3: the module's target folder.
set -euo pipefail
main=$(cd "$1" && pwd) aars=$(cd "$2" && pwd) target=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/aapt
config=$target/generated-test-resources/aapt/com/android/tools
mkdir -p "$gen" "$config"

# aapt v1 reads the AARs' values files once two newer forms are rewritten: <id name=.../> as
# <item type="id" .../>, and a format given again for a framework attribute in a styleable; and
# layouts that name an id before it is declared declare it there (@+id).
res_args=(-S "$main/res")
packages=()
rm -rf "$target/aar-res"
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ]; then
        copy=$target/aar-res/$(basename "$dir")
        mkdir -p "$copy" && cp -r "$dir/res" "$copy/"
        find "$copy/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$copy/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res_args+=(-S "$copy/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prirorio.certcheck.verification
PROPS
