#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aars (compile scope) and target/test-aars (test scope).
#  1. unpacks every AAR into target/aar/<name>/ and unzips its classes.jar (+ libs/*.jar) into
#     target/classes (or target/test-classes for test AARs), which puts them on kotlinc's, javac's
#     and surefire's class paths;
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/: R.java for the app package and
#     for every library package, and target/resources.ap_ (binary resources + binary manifest);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric to load that APK.
# Needs: apt-get install aapt android-framework-res unzip
# Usage: android-prepare.sh <project basedir> <build directory> <app package>
set -eu
base=$1 out=$2 app_package=$3
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # <dir of .aar files> <dir to unpack them into> <class output dir>
  rm -rf "$2" && mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    dir=$2/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
  done
}
unpack "$out/aars" "$out/aar" "$out/classes"
unpack "$out/test-aars" "$out/test-aar" "$out/test-classes"   # androidx.test:monitor & co: classes only

# aapt (v1) is stricter than the aapt2 the AARs were built for; two rewrites of the AARs' copies:
#  - a format on an android: attr in <declare-styleable> is a 2nd definition to aapt ("Attribute
#    "android:alpha" has already been defined": constraintlayout 2.x);
#  - "@id/x" in a layout before its "@+id/x" is "No resource found" to aapt (material 1.3+).
find "$out/aar" -path '*/res/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$out/aar" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

res=(-S "$base/src/main/res")   # the first -S wins, so the app's own resources come first
pkgs=""
for dir in "$out"/aar/*/; do
  if [ ! -d "$dir/res" ]; then continue; fi
  res+=(-S "$dir/res")
  pkg=$(grep -m1 -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  # androidx.cardview keeps the R.java of the source tree, whose ids res/values/public.xml pins
  if [ "$pkg" != androidx.cardview ]; then pkgs="${pkgs:+$pkgs:}$pkg"; fi
done

mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  --extra-packages "$pkgs" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
PROPS
