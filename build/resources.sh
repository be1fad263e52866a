#!/usr/bin/env bash
# Links the app's resources with those of its Android libraries (unpacked AARs in target/aar)
# through Debian's aapt, and puts the libraries' classes on the class path (target/classes).
# Writes the R classes, the resource APK and Robolectric's test_config.properties.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
target=target
mkdir -p $target/classes $target/generated-sources/r $target/generated-test-resources/com/android/tools

res_args=(-S src/main/res)
packages=()
for file in $target/aar/*.aar; do
  aar=${file%.aar}/
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d $target/classes -x 'META-INF/*' 2>&1 | grep -v caution || true; }
  done
  if [ -d "$aar"res ]; then
    # aapt v1 does not take <id name="x"/> in a values file
    find "$aar"res -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar"res)
  fi
  package=$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $target/generated-sources/r -F $target/arrows.ap_

cat > $target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/arrows.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.caldatro.arrows
PROPS
