#!/usr/bin/env bash
# Unpacks each AAR in $1/aar: classes (and libs/*.jar) into $1/classes, res into $1/res/<name>/res with the
# three rewrites Debian's aapt 1 needs, and each AAR's package name into $1/res/packages.txt.
set -euo pipefail
target=$1
rm -rf "$target/res" "$target/aar-x"
mkdir -p "$target/classes" "$target/res" "$target/aar-x"
: > "$target/res/packages.txt"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$target/aar-x/$name"
  mkdir -p "$x"
  unzip -qo "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$target/classes"
  for jar in "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  # keep the AAR's R.txt-less resources only where there are some
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    mkdir -p "$target/res/$name"
    cp -r "$x/res" "$target/res/$name/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 >> "$target/res/packages.txt"
  fi
done
# aapt 1 (API 29): <id name="x"/> -> <item type="id" name="x"/>, no format on android: attrs in
# declare-styleable, "@id/ -> "@+id/ in layouts; android:lStar (API 31) is unknown to it.
find "$target/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?[[:space:]]*/>#<attr name="\2"/>#g' \
  -e '/<attr name="android:lStar"\/>/d'
find "$target/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
