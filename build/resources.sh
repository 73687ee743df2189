#!/usr/bin/env bash
# Android part of the build, run by Maven (generate-sources): puts each AAR's classes on the class
# path (target/classes), links the app's and the AARs' resources with Debian's aapt into R classes
# and a resource table, and writes Robolectric's test config that points at them.
set -euo pipefail
target=$(realpath -m "${1:-target}")
jetifier_cp=${2:-}
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=() packages=()
for file in "$target"/aar-files/*.aar; do
  aar=$target/aar/$(basename "$file" .aar)
  if [ ! -e "$aar/.extracted" ]; then
    mkdir -p "$aar" && unzip -oq "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ] && grep -qa 'android/support/' <(unzip -p "$aar/classes.jar"); then
      # built against the old support library: jetify it, as an Android build does
      java -cp "$jetifier_cp" build/Jetify.java "$file" "$aar.jetified.aar"
      unzip -oq "$aar.jetified.aar" -d "$aar" && rm "$aar.jetified.aar"
    fi
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -oq "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    if [ -d "$aar/res" ]; then
      # What aapt1 does not take from current AARs (BUILD-NOTES.md): <id name=""/> in values, and
      # android: attrs redeclared with a format inside a declare-styleable.
      find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?[[:space:]]*/>#<attr name="\2"/>#g' {} +
      # nor an @id/ that a layout names before the view that declares it
      find "$aar/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$aar/.extracted"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

# Every package whose R the code imports gets the same R.
while read -r p; do packages+=("$p"); done < <(grep -rhoE '^import [A-Za-z0-9_.]+\.R;' src/main/java stubs 2>/dev/null \
  | sed -E 's/^import (.*)\.R;/\1/' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.telvavik\.app$' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Native libraries the app loads: empty stand-ins (stubs/native), on the tests' java.library.path.
mkdir -p "$target/native"
for c in stubs/native/*.c; do
  [ -f "$c" ] && gcc -shared -fPIC -o "$target/native/lib$(basename "$c" .c).so" "$c"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telvavik.app
PROPS
