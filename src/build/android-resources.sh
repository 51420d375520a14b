#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars: their classes go on the class paths and
# their res/ to aapt, which makes R (for the app and each library) and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
res=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  case $(basename "$aar") in
    # Robolectric's own AARs: test class path only, their res stays out of aapt
    androidx.test*) classes=$target/test-classes ;;
    *)
      classes=$target/classes
      if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)") ;;
  esac
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
  done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
echo "android_resource_apk=$target/resources.apk" \
  > "$target/test-classes/com/android/tools/test_config.properties"
