#!/usr/bin/env bash
# Does by hand what the Android tools would: unpacks the AARs that Maven copied to target/aar,
# puts their classes in target/classes, runs aapt 1 over the app's and the libraries' resources,
# and writes what Robolectric and the apps-server stand-in need in the test JVM.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res=() packages=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads an id only in the form <item type="id" name="x"/>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" -I "$framework" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=selnolin.lecturacartasespanolas.tarotespanol
EOF

# The apps server's host name points at this machine, and its self-signed key is trusted.
printf '127.0.0.1 apps-server.example localhost\n' > "$t/hosts"
if [ ! -f "$t/apps-server.p12" ]; then
  keytool -genkeypair -alias apps-server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=apps-server.example -ext SAN=dns:apps-server.example \
    -storetype PKCS12 -keystore "$t/apps-server.p12" -storepass standin -keypass standin >/dev/null
fi
