# Does what the Android plug-in would: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes in target/classes, and runs aapt over the app's res and theirs into
# target/resources.apk (for Robolectric) and the libraries' R classes. The app keeps its own R.java.
set -e
cd target
mkdir -p classes gen
S= P=
for f in aar/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk --extra-packages ${P#:}
rm gen/com/galnenix/printerdemo/R.java
javac -nowarn -d classes $(find gen -name R.java)
