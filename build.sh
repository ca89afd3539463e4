#!/bin/sh
# Compiles R.java, packs the manifest and res at R.java's ids into target/app.apk, and checks those ids.
set -e
R=src/main/java/com/example/bazaryulu/R.java
V=14-robolectric-10818077
A=target/android-all-$V.jar
ids() { awk -F'[ =;]+' '/ class /{t=$(NF-1)} /=/{print t"/"$(NF-2)" = "$(NF-1)}' "$1" | sort; }
mkdir -p target/classes
javac -d target/classes $R
[ -f $A ] || mvn -q dependency:copy -Dartifact=org.robolectric:android-all:$V -DoutputDirectory=target
ids $R > target/want
sed '/^style/s/_/./g; s/^/com.example.bazaryulu:/' target/want > target/stable-ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $A --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids \
    --java target/gen -o target/app.apk target/res.zip
if ids target/gen/com/example/bazaryulu/R.java | diff target/want -; then
    echo '1 passed, 0 failed'
else
    echo '0 passed, 1 failed'; exit 1
fi
