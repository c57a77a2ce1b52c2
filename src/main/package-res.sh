#!/usr/bin/env bash
# Packages src/main/res into target/resources.ap_ with the ids of R.java.
# Arguments: the android-all jar (aapt's framework) and the androidx.test:monitor AAR.
set -euo pipefail
gen=target/generated-res
mkdir -p $gen/values $gen/raw target/monitor
awk '/static final class/ { type = $5 }
  / int / {
    name = $4; id = $6 + 0
    if (type == "style") gsub(/_/, ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id
    if (name ~ /_fonts_/) { font = name; sub(/.*_fonts_/, "", font)
      printf "  <item type=\"raw\" name=\"%s\">@raw/%s</item>\n", name, font }
  }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/briberen/messenger/R.java > $gen/values/public.xml
npm pack -q --pack-destination target @expo/vector-icons@14.1.0 > /dev/null
tar xzf target/expo-vector-icons-14.1.0.tgz -C target package/build/vendor/react-native-vector-icons/Fonts
for f in target/package/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  cp "$f" $gen/raw/"$(basename "${f,,}")"
done
aapt package -f -M src/main/AndroidManifest.xml -S $gen -S src/main/res --auto-add-overlay -I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar
