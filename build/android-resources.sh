#!/usr/bin/env bash
# Android build helper run by exec-maven-plugin (environment comes from the poms).
#
#   android-resources.sh explode   (modules android-deps / android-test-deps, generate-resources)
#       unzips every AAR listed by maven-dependency-plugin (dependency:list, AAR_LIST) and
#       explodes classes.jar + libs/*.jar into CLASSES_DIR (the module's target/classes). The
#       module is then an ordinary jar dependency of the app (android-test-deps: scope test),
#       so the AAR classes are on the app's compile and test class path.
#
#   android-resources.sh sources   (module app, generate-sources)
#       copies SRC_DIR to OUT_DIR less the files listed in EXCLUDED (files not yet compiling).
#
#   android-resources.sh aapt      (module app, phase generate-sources)
#       unzips res/, R.txt and AndroidManifest.xml of every AAR (AAR_LIST) and runs Debian's
#       aapt (v1): R.java for the app package, for each AAR package that has resources (package
#       from the AAR manifest, kept if R.txt is non-empty) and for APP_EXTRA_PACKAGES, AAR res/
#       linked as overlays, plus the binary resource APK (RES_APK) that Robolectric loads.
set -euo pipefail

need() { command -v "$1" >/dev/null 2>&1 || { echo "android-resources.sh: '$1' not found: apt-get install -y $2" >&2; exit 1; }; }
need unzip unzip

# $1 = list written by "mvn dependency:list -DoutputAbsoluteArtifactFilename=true" (AARs only)
# prints the absolute .aar paths, in Maven's resolution order
aar_paths() {
  [ -f "$1" ] || return 0
  sed -n 's#^ *\([^: ]*\):[^ ]*:\(/[^ ]*\.aar\).*#\1 \2#p' "$1"
}

# unpack the AARs of list $1 into $2/<groupId>.<artifactId>-<version>/ (only entries $3...),
# re-unpacking changed files and deleting dirs of AARs no longer in the list; prints new dirs
unpack_all() {
  local list=$1 root=$2; shift 2
  local g aar name d keep=""
  mkdir -p "$root"
  while read -r g aar; do
    name="$g.$(basename "$aar" .aar)"
    keep="$keep/$name/"
    d="$root/$name"
    if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" "$@" -d "$d" 2>/dev/null || [ $? -eq 11 ]   # 11 = no matching entry
      touch "$d/.stamp"
      echo "$d"
    fi
  done < <(aar_paths "$list")
  for d in "$root"/*/; do
    [ -d "$d" ] || continue
    case "$keep" in *"/$(basename "$d")/"*) ;; *) rm -rf "$d" ;; esac
  done
}

explode() {  # $1 aar list file, $2 unpack root, $3 classes dir, $4.. extra unzip -x patterns
  local files=$1 root=$2 classes=$3 d jar; shift 3
  mkdir -p "$classes"
  while IFS= read -r d; do
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' "$@" 2>/dev/null || true
    done
  done < <(unpack_all "$files" "$root" 'classes.jar' 'libs/*')
  # stamps live under target/, so 'mvn clean' re-explodes everything
}

case "${1:-}" in
sources)
  # OUT_DIR = SRC_DIR less the files listed in EXCLUDED (one path a line, relative to SRC_DIR)
  # and CLASSES_DIR emptied, so that classes of renamed or removed files do not linger
  rm -rf "$OUT_DIR" "${CLASSES_DIR:?}"; mkdir -p "$OUT_DIR"
  cp -a "$SRC_DIR"/. "$OUT_DIR"/
  (cd "$OUT_DIR" && { grep -v '^[[:space:]]*$' "$EXCLUDED" || true; } | tr '\n' '\0' | xargs -0 -r rm -f)
  echo "android-resources.sh: $(find "$OUT_DIR" -type f | wc -l) source files"
  ;;

explode)
  # EXCLUDE: optional unzip -x pattern, e.g. META-INF/*.kotlin_module for AARs built with a
  # Kotlin too new for the project's kotlinc (only their top-level functions become invisible)
  if [ -n "${EXCLUDE:-}" ]; then
    explode "$AAR_LIST" "$AAR_DIR" "$CLASSES_DIR" "$EXCLUDE"
  else
    explode "$AAR_LIST" "$AAR_DIR" "$CLASSES_DIR"
  fi
  echo "android-resources.sh: AAR classes exploded into $CLASSES_DIR"
  ;;

aapt)
  : "${AAPT:=aapt}"
  : "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
  need "$AAPT" "aapt android-framework-res"
  [ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

  while IFS= read -r d; do
    # aapt1 rejects <attr name="android:xxx" format="..."/> inside <declare-styleable>
    # ("Attribute "android:alpha" has already been defined"; aapt2 accepts it): drop format=
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
    fi
  done < <(unpack_all "$AAR_LIST" "$AAR_DIR" 'res/*' 'R.txt' 'AndroidManifest.xml')

  res_args=(-S "$RES_DIR")     # app res first: on a name clash the first -S wins
  pkgs=()
  while IFS= read -r d; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
      pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done < <(aar_paths "$AAR_LIST" | while read -r g aar; do echo "$AAR_DIR/$g.$(basename "$aar" .aar)"; done)

  extra=""
  [ ${#pkgs[@]} -gt 0 ] && extra="$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)"
  [ -n "${APP_EXTRA_PACKAGES:-}" ] && extra="${extra:+$extra:}$APP_EXTRA_PACKAGES"

  asset_args=()
  [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")

  mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
  cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
       --min-sdk-version "${MIN_SDK:-21}" --target-sdk-version "${TARGET_SDK:-29}"
       -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}"
       -I "$FRAMEWORK_RES" -J "$GEN_DIR" -F "$RES_APK")
  [ -n "$extra" ] && cmd+=(--extra-packages "$extra")
  printf '%q ' "${cmd[@]}" > "$(dirname "$RES_APK")/aapt-command.txt"
  echo "android-resources.sh: aapt with $(( ${#res_args[@]} / 2 )) res dirs, $(printf '%s' "$extra" | tr ':' '\n' | grep -c . || true) extra packages"
  "${cmd[@]}"
  ;;

*)
  echo "usage: android-resources.sh sources|explode|aapt" >&2; exit 2 ;;
esac
