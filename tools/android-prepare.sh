#!/usr/bin/env bash
# Android step of the Maven build, run by maven-antrun-plugin in generate-sources.
#  1. unpacks every AAR that maven-dependency-plugin copied to AAR_FILES/{main,test}/*.aar
#     into AAR_DIR/{main,test}/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml)
#  2. puts the AARs' classes on the class paths: extracts classes.jar and libs/*.jar into
#     CLASSES_DIR (target/classes) or TEST_CLASSES_DIR (target/test-classes)
#  3. rewrites the few aapt2-only forms in the resources so that aapt 1 takes them
#  4. runs Debian's aapt (1:10.0.0+r36) once over the app's res and every main AAR's res:
#     R.java (all ids final int constants, one id space) for the app package, EXTRA_PACKAGES
#     and every R package that the AARs' bytecode uses; and a resources .ap_ for Robolectric
# Environment: JAR AAPT FRAMEWORK_RES MANIFEST APP_RES APP_ASSETS AAR_FILES AAR_DIR CLASSES_DIR
#              TEST_CLASSES_DIR EXTRA_PACKAGES GEN_DIR OUT_APK
set -euo pipefail

: "${AAPT:=aapt}" "${JAR:=jar}"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# 1 + 2. unpack the AARs and their classes (unzip if present, else the JDK's jar)
extract() {  # extract ZIP DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
for scope in main test; do
  case $scope in main) classes=$CLASSES_DIR ;; test) classes=$TEST_CLASSES_DIR ;; esac
  rm -rf "$AAR_DIR/$scope"
  mkdir -p "$AAR_DIR/$scope" "$classes"
  for aar in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$AAR_DIR/$scope/$(basename "$aar" .aar)"
    mkdir -p "$d"
    extract "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then extract "$j" "$classes"; fi
    done
  done
  rm -rf "$classes/META-INF/MANIFEST.MF"
done

# 3. The app's res is copied, so the same rewrites apply to it without touching src/.
rm -rf "$AAR_DIR/app-res"
cp -r "$APP_RES" "$AAR_DIR/app-res"
# aapt 1 is older than the aapt2 the AARs were built for; rewrite the aapt2-only forms:
#  res/values*/*.xml
#   <id name="x"/>                              -> <item type="id" name="x"/>
#     ("Found tag id where item is expected": savedstate, lifecycle-runtime/-viewmodel)
#   <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>
#     ("Attribute "android:alpha" has already been defined": constraintlayout)
#  res/layout*/*.xml
#   ="@id/x" (an id first declared further down) -> ="@+id/x"
#     ("No resource found that matches the given name": material timepicker layouts)
find "$AAR_DIR/main" "$AAR_DIR/app-res" -path '*/values*/*.xml' -type f -print0 |
  xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
find "$AAR_DIR/main" "$AAR_DIR/app-res" -path '*/layout*/*.xml' -type f -print0 |
  xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'

# 4. aapt
pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
app_pkg=$(pkg_of "$MANIFEST")

res_args=(-S "$AAR_DIR/app-res")
# the app's assets go into the resources .ap_, where Robolectric's AssetManager finds them
[ -d "${APP_ASSETS:-}" ] && res_args+=(-A "$APP_ASSETS")
# AARs in name order; with several -S the first one that has a resource wins
for d in $(find "$AAR_DIR/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done

# R packages: EXTRA_PACKAGES, plus each package whose R class the AARs' bytecode names
# (AAR classes.jar ship without R classes: a library's R ids are not constants there)
used=$(grep -rhoa '[a-z][A-Za-z0-9_]*\(/[A-Za-z0-9_]\+\)*/R\$[a-z]\+' "$CLASSES_DIR" |
       sed 's#/R\$.*##; s#/#.#g' | grep -vx 'android' | LC_ALL=C sort -u || true)
extra=$( { tr ':' '\n' <<<"${EXTRA_PACKAGES:-}"; echo "$used"; } |
         grep -vx -e "$app_pkg" -e '' | LC_ALL=C sort -u | paste -sd: -)

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR" "$(dirname "$OUT_APK")"

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -J "$GEN_DIR" \
  --extra-packages "$extra" \
  -F "$OUT_APK"
