#!/bin/bash
# Android part of the Maven build. exec-maven-plugin runs it at generate-sources, after
# maven-dependency-plugin:build-classpath wrote the AAR files Maven resolved (they stay in the
# local repository) to target/aars-main.txt (compile+runtime scope) and target/aars-test.txt (all scopes).
#   1. unzip each AAR to target/aar-exploded/<file name>/ and rewrite the few aapt2-only forms in its res/
#   2. put each AAR's classes.jar (and libs/*.jar) classes into target/classes
#      (test-only AARs, e.g. androidx.test:monitor, into target/test-classes)
#   3. aapt: R.java for the app package, the extra packages and every AAR package that has resources,
#      and target/resources.ap_ (resources.arsc + compiled res + binary manifest)
#   4. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: aapt and android-framework-res (apt-get install aapt android-framework-res), unzip.
# Usage: android-res.sh BASEDIR TARGET PACKAGE EXTRA_PACKAGES(colon-separated, may be empty) [FRAMEWORK_RES_APK]
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
PACKAGE=${3:?app package}
EXTRA=${4:-}
FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
EXPLODED=$TARGET/aar-exploded
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | grep '\.aar$' | sort || true; }
MAIN_AARS=$(split "$TARGET/aars-main.txt")
# provided (compile-only) AARs: classes only, for javac's annotation processors; no res, no R
PROVIDED_AARS=$(split "$TARGET/aars-provided.txt")
TEST_AARS=$(comm -13 <({ echo "$MAIN_AARS"; echo "$PROVIDED_AARS"; } | sort) <(split "$TARGET/aars-test.txt"))

# A changed set of AARs (another version, one more or less): start the unpacked classes afresh
# (compile and testCompile run after this step and fill target/classes and target/test-classes again).
LIST=$(printf 'main %s\n' $MAIN_AARS; printf 'provided %s\n' $PROVIDED_AARS; printf 'test %s\n' $TEST_AARS)
if [ "$LIST" != "$(cat "$EXPLODED/.list" 2>/dev/null)" ]; then
  rm -rf "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$APK"
fi
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$GEN"

# $1 = aar file, $2 = where its classes go
explode() {
  local aar=$1 classes=$2 dir jar
  dir=$EXPLODED/$(basename "$aar" .aar)
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    # AARs are built with aapt2; rewrite what aapt (1) rejects:
    #   <id name="x"/>                      -> <item type="id" name="x"/>  ("Found tag id where item is expected")
    #   <attr format="f" name="android:x"/> -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
    #   <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" name="x">30%</item>  ("Fraction types not allowed")
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
      -e 's|<attr name="android:\([^"]*\)" format="[^"]*"|<attr name="android:\1"|g' \
      -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
    # aapt links against API 29: drop folders for API 30 and up (material 1.6's values-v31 names
    # @android:color/system_neutral1_1000 of API 31)
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # aapt (1) does not resolve a forward @id/x to an @+id/x further down the same layout
    # (material's timepicker layouts): declare every id of the library's R.txt up front
    if [ -s "$dir/R.txt" ]; then
      mkdir -p "$dir/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        # (leaving out the ids that its values files declare already: aapt rejects a second one)
        { cat "$dir"/res/values/*.xml 2>/dev/null | grep -o '<item [^>]*type="id"[^>]*>' || true; } \
          | sed -n 's/.*name="\([^"]*\)".*/\1/p' \
          | awk 'NR == FNR { declared[$1] = 1; next }
                 $2 == "id" && !($3 in declared) { print "  <item type=\"id\" name=\"" $3 "\"/>" }' - "$dir/R.txt"
        echo '</resources>'; } > "$dir/res/values/aapt1-ids.xml"
    fi
  fi
  touch "$dir/.done"
}

S_ARGS=(-S "$RES")                      # the app's res first: it wins over the libraries' res
PKGS=()
[ -n "$EXTRA" ] && PKGS+=("$EXTRA")
for aar in $MAIN_AARS; do
  explode "$aar" "$TARGET/classes"
  dir=$EXPLODED/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && S_ARGS+=(-S "$dir/res")
  # a library with resources gets its own R class: its code reads <its package>.R at run time
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $PROVIDED_AARS; do
  explode "$aar" "$TARGET/classes"
done
for aar in $TEST_AARS; do
  explode "$aar" "$TARGET/test-classes"
done
echo "$LIST" > "$EXPLODED/.list"

A_ARGS=()
[ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")

CMD=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST"
  "${S_ARGS[@]}"
  "${A_ARGS[@]}"
  -I "$FRAMEWORK"
  -J "$TARGET/aapt-r"
  --custom-package "$PACKAGE"
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
  -F "$APK")

# run aapt only when its command or one of its inputs changed since the last run
if [ -f "$APK" ] && [ "${CMD[*]}" == "$(cat "$TARGET/aapt-command.txt" 2>/dev/null)" ] \
   && [ -z "$(find "$MANIFEST" "$RES" "${A_ARGS[@]:1}" -newer "$APK" -print -quit)" ]; then
  echo "aapt: resources unchanged"
else
  rm -rf "$TARGET/aapt-r"; mkdir -p "$TARGET/aapt-r"
  "${CMD[@]}" || { rm -f "$APK"; exit 1; }
  echo "${CMD[*]}" > "$TARGET/aapt-command.txt"
  # copy only the R.java files that changed, so that javac need not compile them again
  (cd "$GEN" && find . -name R.java) | while read -r f; do
    [ -f "$TARGET/aapt-r/$f" ] || rm -f "$GEN/$f"
  done
  (cd "$TARGET/aapt-r" && find . -name R.java) | while read -r f; do
    if ! cmp -s "$TARGET/aapt-r/$f" "$GEN/$f"; then
      mkdir -p "$(dirname "$GEN/$f")"; cp "$TARGET/aapt-r/$f" "$GEN/$f"
    fi
  done
  echo "aapt: $(( ${#S_ARGS[@]} / 2 )) res folders, R classes for $PACKAGE and ${#PKGS[@]} more packages, $APK"
fi

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PACKAGE
EOF
