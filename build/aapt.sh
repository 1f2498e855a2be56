#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#   build/aapt.sh <project basedir> <project build directory>
#
# Input : target/aar/main/*.aar and target/aar/test/*.aar (copied there by
#         maven-dependency-plugin:copy-dependencies), src/main/AndroidManifest.xml, src/main/res,
#         src/main/assets (optional)
# Output: target/classes/       <- classes.jar (+ libs/*.jar) of every main-scope AAR
#         target/test-classes/  <- classes.jar of every test-scope AAR (androidx.test:monitor, ...)
#         target/generated-sources/r/**/R.java  (app package + every library package that has an R.txt)
#         target/resources.ap_  (binary resources + binary manifest, read by Robolectric)
#
# Needs: aapt (Debian package aapt, v1) and /usr/share/android-framework-res/framework-res.apk
#        (Debian package android-framework-res, API 29); unzip (or the JDK's jar).
set -euo pipefail

BASE=${1:?basedir}
T=${2:?build dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${AAPT_MAX_API:-29}          # library res dirs qualified -vNN with NN > this are dropped
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets     # optional; packed into resources.ap_ (Robolectric reads assets from it)
AAR_MAIN=$T/aar/main
AAR_TEST=$T/aar/test
AARX_MAIN=$T/aar/main-x               # extracted main AARs
LIBRES=$T/aar-res                    # sanitised copies of the libraries' res/
GEN=$T/generated-sources/r
APK=$T/resources.ap_
STAMP=$T/aapt.stamp

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# ---- 1. unpack each AAR once: target/aar/<scope>-x/<name>/, classes -> target/(test-)classes ---
# If the set of AARs changed (a dependency added, removed or re-versioned), start from scratch:
# classes of an old version must not stay in target/classes.
LIST=$(ls "$AAR_MAIN" "$AAR_TEST" 2>/dev/null | grep '\.aar$' | sort || true)
CHANGED=
[ -f "$T/aar/aars.list" ] && [ "$LIST" != "$(cat "$T/aar/aars.list")" ] && CHANGED=1
for d in "$AARX_MAIN"/*/ "$T/aar/test-x"/*/; do   # an unpacked AAR that is no longer a dependency
  [ -d "$d" ] && ! echo "$LIST" | grep -qxF "$(basename "$d").aar" && CHANGED=1
done
if [ -n "$CHANGED" ]; then
  echo "aapt: AAR dependencies changed: re-unpacking all AARs (target/classes and target/test-classes emptied)"
  rm -rf "$T/classes" "$T/test-classes" "$AARX_MAIN" "$T/aar/test-x" "$STAMP" "$T/maven-status"
fi
mkdir -p "$T/aar"; printf '%s\n' "$LIST" > "$T/aar/aars.list"

unpack_aars() { # <dir with .aar files> <dir for extracted aars> <classes dest>
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=$2/$(basename "$a" .aar)
    [ "$d/.done" -nt "$a" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    extract "$a" "$d"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$3"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$3"; done
    touch "$d/.done"
  done
}
unpack_aars "$AAR_MAIN" "$AARX_MAIN" "$T/classes"
unpack_aars "$AAR_TEST" "$T/aar/test-x" "$T/test-classes"

# ---- 2. up to date? ---------------------------------------------------------------------------
MODE="full_r=${AAPT_FULL_R:-0} max_api=$MAX_API"
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ "$(cat "$STAMP")" = "$MODE" ] \
   && [ -z "$(find "$APP_RES" "$MANIFEST" "$AARX_MAIN" $([ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") "$0" "$(dirname "$0")/rgen.awk" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

# ---- 3. copy + sanitise library res for aapt v1 ------------------------------------------------
rm -rf "$LIBRES" "$GEN"; mkdir -p "$LIBRES" "$GEN"
RES_ARGS=()
for d in "$AARX_MAIN"/*/; do
  d=${d%/}; n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$LIBRES/$n"; cp -r "$d/res" "$LIBRES/$n/res"
  # aapt v1 links against API $MAX_API only: drop dirs for newer platforms (e.g. values-v31)
  for q in "$LIBRES/$n/res"/*; do
    v=$(basename "$q" | grep -oE -- '-v[0-9]+(-|$)' | tr -dc '0-9' || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then rm -rf "$q"; fi
  done
  # aapt2-only syntax -> aapt v1 syntax
  find "$LIBRES/$n/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  RES_ARGS+=(-S "$LIBRES/$n/res")
done

# aapt v1 has no forward references to ids ("@id/x" before "@+id/x"): declare every id used.
mkdir -p "$LIBRES/zz-ids/res/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$APP_RES" "$LIBRES" 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$LIBRES/zz-ids/res/values/ids.xml"
RES_ARGS+=(-S "$LIBRES/zz-ids/res")

# ---- 4. link ----------------------------------------------------------------------------------
# First -S wins on duplicates: the app's res first, then the libraries.
# -J writes R.java for the app package; --output-text-symbols writes the app's R.txt.
lib_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }
# The project's own R classes beside com.obdator.play (every symbol in each, as one app module
# would have them); androidx.work and com.airbnb.lottie too, since bindings read app ids through
# them. com.renrafen.lib.update.impl.channel.R and com.renrafen.lib.lib_update.R are hand-written.
EXTRA=(--extra-packages "com.obdator.libpreview:com.obdator.libbase:com.obdator.play.music:com.obdator.play.browser:com.obdator.play.video:com.renrafen.lib:arch.talent.permissions:androidx.work:com.airbnb.lottie")
if [ "${AAPT_FULL_R:-}" = 1 ]; then     # old style: every library R class gets every symbol
  P=$(for d in "$AARX_MAIN"/*/; do if [ -s "$d/R.txt" ]; then lib_package "$d"; fi; done | sort -u | paste -sd: -)
  EXTRA=(--extra-packages "$P:${EXTRA[1]}")
fi
[ -d "$APP_ASSETS" ] && EXTRA+=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" --output-text-symbols "$T" "${EXTRA[@]}"

# ---- 5. R.java for each library package from its own R.txt (as AGP does; javac needs 1/5 the
#         time of --extra-packages, where every library R gets all ~7000 symbols)
if [ "${AAPT_FULL_R:-}" != 1 ]; then
  for d in "$AARX_MAIN"/*/; do
    d=${d%/}
    [ -s "$d/R.txt" ] || continue
    p=$(lib_package "$d")
    [ -n "$p" ] || continue
    out="$GEN/$(echo "$p" | tr . /)/R.java"
    [ -f "$out" ] && continue             # app package, or two AARs with one package
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$p" -f "$(dirname "$0")/rgen.awk" "$T/R.txt" "$d/R.txt" > "$out"
  done
fi
echo "$MODE" > "$STAMP"
echo "aapt: linked $(( ${#RES_ARGS[@]} / 2 )) res dirs, R.java for $(find "$GEN" -name R.java | wc -l) packages"
