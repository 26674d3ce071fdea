# Unpacks each AAR in target/aar: its classes go to target/classes, its res/ joins the app's in one
# aapt run, which writes target/resources.ap_ and the R classes (androidx.core's R is committed).
set -e
cd target
rm -rf aars && mkdir -p aars classes generated-sources/r
res="" packages=""
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf ../../"$aar")
    [ -f "$dir/classes.jar" ] && (cd classes && jar xf ../"$dir/classes.jar" && rm -rf META-INF)
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res="$res -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        [ "$package" = androidx.core ] || packages="$packages:$package"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F resources.ap_ -J generated-sources/r --extra-packages "${packages#:}"
