#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory; $1 = the build directory.
# In:  $T/aars-main.path, $T/aars-test.path (AAR files, written by dependency:build-classpath),
#      build/left-out.txt (first-commit files kept out of the build, relative to src/main/java)
# Out: $T/staged-src/main: src/main/java less the left-out files, plus R.java for every R package the code imports;
#      AAR classes.jar contents in $T/classes (test-only AARs: $T/test-classes); $T/resources.ap_ (aapt package);
#      Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
T=${1:-target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=neo.android.ctscroge.tjb      # the package of the main R class (aapt --custom-package)
# R packages the code imports besides the main one; the eight hand-written R.java files of the first commit
# (com.b.w.mobile.ui.*, com.velladex.ui_measure, ...) are sources and are not generated
OWN_R_PKGS="com.app.mobile.ui.core com.app.client.mobile.ui.core com.b.w.ad.gromore com.b.w.mob.ui.home
  com.luck.picture.lib com.app.mobile.ui.pwheel com.app.mobile.ui.flop com.mobile.ui.qa com.dradaren.mobile.ui.crossword com.bw.ui_zxing
  net.pritavel.lsjshouj com.mob.ui.musictimer com.app.client.mob.ui.noviceaward"
GEN=$T/staged-src/main
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools"

# 1. the staged copy of the sources
rm -rf "$T/staged-src" && mkdir -p "$GEN"
cp -r src/main/java/. "$GEN"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/left-out.txt | while read -r f; do
  [ -n "$f" ] && rm -f "$GEN/$f"
done

res_args=(-S src/main/res)
asset_args=()
pkgs=()
extract() {                       # $1 = .aar  $2 = where its classes go; unpacked once per build directory
  local d="$T/aars/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    [ -d "$d/res" ] && patch_res "$d/res"
    touch "$d/.done"
  fi
  AAR_DIR=$d
}
# Debian's aapt is aapt 1; make aapt2-era library resources digestible for it
patch_res() {
  # resources for API 30+ that point at framework resources newer than framework-res.apk (API 29): drop them
  rm -rf "$1"/*-v3[0-9]
  # library layouts may point at ids declared later (@id/x before any @+id/x): aapt 1 wants @+id there
  { grep -rl '"@id/' "$1" || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
  local v="$1/values/values.xml"
  [ -f "$v" ] || return 0
  if grep -q '<macro ' "$v"; then       # <macro> (aapt2 only): inline every @macro/x, drop the definitions
    sed -n 's#^ *<macro name="\([^"]*\)">\(.*\)</macro> *$#s|@macro/\1\\([<"]\\)|\2\\1|g#p' "$v" > "$1/../macros.sed"
    { grep -rl '@macro/' "$1" || true; } | xargs -r sed -i -f "$1/../macros.sed"
    sed -i '/^ *<macro /d' "$v"
  fi
  # <id name="x"/> -> <item type="id" name="x"/>; no format on redeclared android: attrs; <dimen>N%</dimen> -> <item type="dimen">
  sed -i -e 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
         -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$v"
}
IFS=: read -r -a main_aars < "$T/aars-main.path" || true
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  extract "$aar" "$T/classes"
  [ -d "$AAR_DIR/res" ] && res_args+=(-S "$AAR_DIR/res")
  [ -d "$AAR_DIR/assets" ] && asset_args+=(-A "$AAR_DIR/assets")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AAR_DIR/AndroidManifest.xml" | head -1)")
done
if [ -s "$T/aars-test.path" ]; then
  IFS=: read -r -a test_aars < "$T/aars-test.path" || true
  for aar in "${test_aars[@]}"; do [ -n "$aar" ] && extract "$aar" "$T/test-classes"; done
fi
[ -d src/main/assets ] && asset_args=(-A src/main/assets "${asset_args[@]}")

# framework resources newer than framework-res.apk, as a second package "android" (src/framework-stub)
"$AAPT" package -f -x -M src/framework-stub/AndroidManifest.xml -S src/framework-stub/res -F "$T/framework-stub.apk"

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --custom-package "$APP_PKG" \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -I "$T/framework-stub.apk" -J "$GEN" -F "$T/resources.ap_"

# R classes: the app's own R.java from aapt (inner classes made non-final), and for every library and own module
# package an R whose inner classes extend the app's (getstatic resolves through superclasses); R.styleable also gets
# the index names of build/styleable-aliases.txt
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
types=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" $OWN_R_PKGS | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {"
      [ "$t" = styleable ] && awk -v p="$p" -v a="$APP_PKG" '$1 == p { print "    public static final int " $2 " = " a ".R.styleable." $3 ";" }' build/styleable-aliases.txt
      echo "  }"; done
    echo "}"; } > "$f"
done

B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
PROPS
