#!/usr/bin/env bash
# Links src/main/res and src/main/assets with the res/ of the unpacked AARs through Debian's aapt:
# writes the R classes (au.com.afg, the AARs' packages and every other R package the code imports)
# into the compiled sources, the binary resources that Robolectric loads, and Robolectric's test_config.
# Usage (from the pom): build/aapt.sh AAR_DIR SOURCE_DIR TARGET_DIR
set -euo pipefail
aar=$1 src=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi
res=$target/aar-res
rm -rf "$res"
mkdir -p "$res" "$target/classes/com/android/tools"
resdirs=() packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$res/$name"
    resdirs+=(-S "$res/$name")
  fi
done
# Two forms of newer AARs that aapt v1 does not read: <id name=""/> and format="" on android: attrs.
find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# The R packages that the code imports (k1 and or are shrunk names, not packages of this app).
packages+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R( as [A-Za-z0-9_]+)?;?$' src/main/java | sed -E 's/^import (.*)\.R( as [A-Za-z0-9_]+)?;?$/\1/' | grep -vxE 'k1|or'))
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'au.com.afg' | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 23 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I "$framework" -J "$src" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=au.com.afg
PROPS
