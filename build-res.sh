#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root.
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes into
# target/classes, links the app's and their resources with Debian's aapt into R (one per package)
# and target/resources.ap_, and tells Robolectric where the manifest and that resource apk are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -d "$dir/res" ] || continue
  # aapt 10 knows no <id> tag and no format on an android: attribute in a declare-styleable.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=("[^"]*")[^/>]*/>#<item type="id" name=\1/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  # aapt 10 rejects a forward @id/ reference, so every id of the library is declared first.
  if [ -f "$dir/R.txt" ]; then
    mkdir -p "$dir/res/values"
    { echo '<resources>'
      awk '$2=="id"{print "<item type=\"id\" name=\"" $3 "\"/>"}' "$dir/R.txt"
      echo '</resources>'; } > "$dir/res/values/r_txt_ids.xml"
  fi
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanlevio.percentage.calculation
EOF
