#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R.java and resources.ap_ with aapt, puts the AARs' classes on the
# class paths and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$2
gen=$target/generated-sources/aapt
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

for aar in $(find "$target/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"; fi
done

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for d in $(find "$target/aar" -mindepth 2 -type d -name res -path '*/main/*' | sort); do
  [ -n "$(ls -A "$d")" ] && res_args+=(-S "$d")
done
for d in $(find "$target/aar" -mindepth 2 -type d -name assets -path '*/main/*' | sort); do
  [ -n "$(ls -A "$d")" ] && asset_args+=(-A "$d")
done
extra=android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition:com.makeramen.roundedimageview:cn.iwgang.countdownview:com.transitionseverywhere

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${asset_args[@]}" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

unpack_jars() {  # $1 = aar folder, $2 = class output
  for jar in $(find "$1" -name '*.jar' \( -path '*/classes.jar' -o -path '*/libs/*' \) | sort); do
    unzip -q -o "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
[ -d "$target/aar/main" ] && unpack_jars "$target/aar/main" "$target/classes"
[ -d "$target/aar/test" ] && unpack_jars "$target/aar/test" "$target/test-classes"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bellelia.zhonghua.zhdj
PROPS
