#!/usr/bin/env bash
# Puts the classes of the resolved AARs on the class path and builds the resources with Debian's aapt:
# R for the app and every library package, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
unpacked=$target/aars/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android" "$target/test-config/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$target/aars/main/$name.aar" ]; then classes=$target/classes; else classes=$target/test-classes; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ "$classes" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quavoro.glitchphotocam
EOF
