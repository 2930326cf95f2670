#!/bin/sh
# Does what Android build tools would: AARs, R and Capacitor; then runs Maven.
set -e
npm install
mvn -q dependency:copy-dependencies
D=target/dependency C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/gen
for a in $D/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d target/classes; done
sed -i 's/<id name=/<item type="id" name=/' $D/*/res/values/values.xml
S=; P=
for d in $D/*/; do [ ! -d ${d}res ] || S="$S -S ${d}res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${d}AndroidManifest.xml)"; done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S --auto-add-overlay -A src/main/assets -A $C/assets -I $D/android-all-*.jar -F target/app.ap_ -J target/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -nowarn -d target/classes -cp "target/classes:$(echo $D/*.jar | tr ' ' :)" $(find target/gen $C/java -name '*.java')
mvn "$@"
