#!/usr/bin/env bash
# Called by exec-maven-plugin (phase generate-sources), after dependency:build-classpath wrote the AAR lists
# target/aar-main.txt (compile+runtime scope) and target/aar-test.txt (all scopes).
#  1. unpacks every AAR to target/aars/NN-name; extracts classes.jar and libs/*.jar into target/classes
#     (AARs only the tests need, e.g. androidx.test:monitor: into target/test-classes)
#  2. aapt2 compile: each AAR's res (copied, made compatible by aapt-compat.pl) and src/main/res
#  3. aapt2 link against framework-res.apk (API 29): R.java with final ids for the app package and every AAR
#     package (same ids everywhere; src/main/res/values/public.xml pins ids), and target/resources.ap_
#  4. writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes
# usage: android-res.sh BASEDIR TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK_RES=$3
MAIN=$BASEDIR/src/main
AARS=$TARGET/aars; FLAT=$TARGET/aapt2-flat; GEN=$TARGET/generated-sources/r; ALIASES=$TARGET/aapt-aliases.txt
command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$AARS" "$FLAT" "$GEN" "$ALIASES"
mkdir -p "$AARS" "$FLAT" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"; : > "$ALIASES"

read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$TARGET/aar-main.txt")
mapfile -t ALL_AARS  < <(read_list "$TARGET/aar-test.txt")
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

N=0
unpack() { # $1 aar, $2 classes dir -> sets DIR
  N=$((N+1)); DIR=$AARS/$(printf %02d $N)-$(basename "$1" .aar)
  mkdir -p "$DIR"; unzip -q -o "$1" -d "$DIR"
  [ -f "$DIR/classes.jar" ] && unzip -q -o "$DIR/classes.jar" -d "$2"
  for j in "$DIR"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}

OVERLAYS=(); PKGS=()
for aar in "${MAIN_AARS[@]}"; do   # Maven's order: nearest dependencies first
  unpack "$aar" "$TARGET/classes"
  PKGS+=("$(manifest_pkg "$DIR/AndroidManifest.xml")")
  if [ -d "$DIR/res" ] && [ -n "$(ls -A "$DIR/res")" ]; then
    perl "$BASEDIR/tools/aapt-compat.pl" "$DIR/res" "$ALIASES"
    aapt2 compile --dir "$DIR/res" -o "$FLAT/$(basename "$DIR").zip"
    OVERLAYS=(-R "$FLAT/$(basename "$DIR").zip" "${OVERLAYS[@]}")   # later -R wins: farthest first
  fi
done
for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" "$TARGET/test-classes"
done
aapt2 compile --dir "$MAIN/res" -o "$FLAT/app.zip"

APP_PKG=$(manifest_pkg "$MAIN/AndroidManifest.xml")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sed '/^$/d' | sort -u | grep -vx "$APP_PKG" | paste -sd: - || true)
ASSET_ARGS=(); [ -d "$MAIN/assets" ] && ASSET_ARGS=(-A "$MAIN/assets")

aapt2 link -I "$FRAMEWORK_RES" --warn-manifest-validation --manifest "$MAIN/AndroidManifest.xml" --auto-add-overlay \
  "${OVERLAYS[@]}" -R "$FLAT/app.zip" "${ASSET_ARGS[@]}" \
  --java "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -o "$TARGET/resources.ap_"

# R.styleable.X_android_lStar (removed by aapt-compat.pl) = X_lStar, its app-namespace twin
sort -u "$ALIASES" | while read -r st at; do
  find "$GEN" -name R.java -print0 | xargs -0 -r perl -pi -e \
    "s{^(\\s*public static (?:final )?int ${st}_${at}\\s*=\\s*(\\d+);)}{\$1 public static final int ${st}_android_${at}=\$2;}"
done

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$MAIN/assets
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#MAIN_AARS[@]} AARs (+$((${#ALL_AARS[@]}-${#MAIN_AARS[@]})) test-only), R classes for $APP_PKG${EXTRA:+:$EXTRA}"
