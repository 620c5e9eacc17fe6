#!/bin/sh
# Runs before Maven: fetches the Android libraries of android-deps.txt (G:A:V, type aar unless a
# fourth field names another), merges their classes into build/android.jar, links the resources
# with aapt (R sources in build/gen, build/resources.ap_) and writes Robolectric's test config.
set -e
cd "$(dirname "$0")"
B=$PWD/build
rm -rf "$B"; mkdir -p "$B/lib" "$B/classes" "$B/res" "$B/gen" "$B/test-config/com/android/tools"
items=$(sed -E 's#^([^:]+):([^:]+):([^:]+):?(.*)$#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type></artifactItem>#; s#<type></type>#<type>aar</type>#' android-deps.txt)
cat > "$B/deps.pom" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>deps</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>
<outputDirectory>$B/lib</outputDirectory><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
POM
mvn -q -f "$B/deps.pom" dependency:copy
res="-S src/main/res" pkgs=co.brivedex.imis:co.brivedex.imis.core.designsystem
for f in "$B"/lib/*; do
  case $f in
  *.jar) unzip -qo "$f" -d "$B/classes" ;;
  *.aar)
    d=$B/res/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$B/classes"; done
    if [ -d "$d/res" ]; then
      sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d' "$d"/res/values*/*.xml 2>/dev/null || true
      res="$res -S $d/res"
    fi
    [ ! -s "$d/R.txt" ] || pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/gen" -F "$B/resources.ap_" --extra-packages "$pkgs"
# The project has its own androidx.compose.foundation.MagnifierElement.
rm "$B"/classes/androidx/compose/foundation/MagnifierElement.class
(cd "$B/classes" && jar cf "$B/android.jar" .)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=co.brivedex.karmatec\n' \
  "$B/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$B/test-config/com/android/tools/test_config.properties"
