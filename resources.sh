#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts every AAR's classes on the class path and has
# Debian's aapt2 make R (app and library packages) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/aapt $T/generated-sources/r $T/test-classes/com/android/tools
FW=/usr/share/android-framework-res/framework-res.apk
libs=() pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf $T/aapt/$name && mkdir -p $T/aapt/$name
  unzip -q -o "$aar" -d $T/aapt/$name
  [ -f $T/aapt/$name/classes.jar ] && unzip -q -o $T/aapt/$name/classes.jar -d $T/classes -x 'META-INF/*' > /dev/null 2>&1
  if [ -d $T/aapt/$name/res ] && [ -n "$(ls -A $T/aapt/$name/res)" ]; then
    aapt2 compile --dir $T/aapt/$name/res -o $T/aapt/$name.zip
    libs+=(-R $T/aapt/$name.zip)
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' $T/aapt/$name/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml "${libs[@]}" $T/aapt/app.zip --auto-add-overlay \
  --java $T/generated-sources/r --extra-packages "$extra" -A src/main/assets -o $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
