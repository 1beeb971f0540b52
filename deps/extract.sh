#!/usr/bin/env bash
# Extracts classes.jar, res/ and AndroidManifest.xml of each AAR in target/aar-files into target/aar/<name>/.
set -e
cd "$(dirname "$0")/target"
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); d=aar/$n
  [ -f "$d/classes.jar" ] && [ "$d/classes.jar" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "../../$f" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
done
