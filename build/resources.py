#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): turns the AARs that the dependency plugin copied into
what a Gradle-less build needs.

  target/aars/*.aar       their classes go to target/classes, their res/ is rewritten for Debian's
                          aapt 1 and compiled with src/main/res into target/resources.apk, and an R
                          class is written for each AAR package into target/generated-sources/r
  target/test-aars/*.aar  classes of the test-only AARs go to target/test-classes

It also writes com/android/tools/test_config.properties, which points Robolectric at the apk.
Usage: resources.py TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.midarix.tallyformatinvoicegenerator"
ANDROID = "http://schemas.android.com/apk/res/android"
AAPT = "http://schemas.android.com/aapt"
QUALIFIER = re.compile(r"^(v\d+|night|notnight|land|port|ldrtl|ldltr|small|normal|large|xlarge|"
                       r"(sw|w|h)\d+dp|[lmhx]*dpi|anydpi|nodpi|watch|television|car|desk|long|notlong|round)$")

project = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])
manifest = os.path.join(project, "src/main/AndroidManifest.xml")
app_res = os.path.join(project, "src/main/res")


def files_under(*paths):
    for path in paths:
        if os.path.isfile(path):
            yield path
        for folder, _, names in os.walk(path):
            for name in names:
                yield os.path.join(folder, name)


def up_to_date():
    apk = os.path.join(target, "resources.apk")
    if not os.path.exists(apk) or not os.path.exists(os.path.join(target, "classes/androidx")):
        return False
    stamp = os.path.getmtime(apk)
    inputs = files_under(app_res, manifest, os.path.abspath(__file__),
                         os.path.join(target, "aars"), os.path.join(target, "test-aars"))
    return all(os.path.getmtime(path) <= stamp for path in inputs)


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as outer:
        for name in outer.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(outer.open(name)) as jar:
                    for entry in jar.namelist():
                        # Kotlin finds top-level functions through the META-INF/*.kotlin_module files.
                        if (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")) \
                                and not entry.endswith("/"):
                            jar.extract(entry, into)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r" android:attr/(\w+):", dump))


def known(qualified, attrs):
    """False for an android: attribute that the API 29 framework lacks."""
    return not qualified.startswith("android:") or qualified[8:] in attrs


def strip_unknown(element, attrs):
    for key in list(element.attrib):
        if key.startswith("{%s}" % ANDROID) and key.split("}")[1] not in attrs:
            del element.attrib[key]


def rewrite_values(root, attrs, macros):
    for parent in root.iter():
        for child in list(parent):
            name = child.get("name", "")
            if child.tag in ("macro", "public", "overlayable", "staging-public-group"):
                parent.remove(child)
            elif child.tag == "id":
                child.tag = "item"
                child.set("type", "id")
            elif child.tag == "dimen" and (child.text or "").strip().endswith("%"):
                child.tag = "item"
                child.set("type", "dimen")
                child.set("format", "fraction")
            elif child.tag == "attr" and name.startswith("android:"):
                if name == "android:lStar" or not known(name, attrs):
                    parent.remove(child)
                else:
                    child.attrib.pop("format", None)
            elif child.tag == "item" and parent.tag == "style" and not known(name, attrs):
                parent.remove(child)
    for element in root.iter():
        if element.text and "@macro/" in element.text:
            element.text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], element.text)


def extract_inline(root, folder, stem, out_res):
    """Moves material's inline <aapt:attr> drawables into files of their own."""
    count = 0
    for parent in root.iter():
        for child in list(parent):
            if child.tag != "{%s}attr" % AAPT:
                continue
            count += 1
            name = "%s__%d" % (stem, count)
            kind = "color" if child[0].tag == "gradient" else "drawable"
            path = os.path.join(out_res, folder.replace("drawable", kind, 1) if kind == "color" else folder)
            os.makedirs(path, exist_ok=True)
            ET.ElementTree(child[0]).write(os.path.join(path, name + ".xml"), encoding="utf-8", xml_declaration=True)
            parent.set(child.get("name").replace("android:", "{%s}" % ANDROID), "@%s/%s" % (kind, name))
            parent.remove(child)


def register_namespaces(path):
    for _, (prefix, uri) in ET.iterparse(path, events=["start-ns"]):
        if not re.match(r"ns\d+$", prefix):
            ET.register_namespace(prefix, uri)


def rewrite_res(res, out_res, attrs, macros):
    ids = set()
    for folder in sorted(os.listdir(res)):
        parts = folder.split("-")[1:]
        version = [int(p[1:]) for p in parts if re.match(r"^v\d+$", p)]
        if not all(QUALIFIER.match(p) for p in parts) or (version and version[0] > 29):
            continue
        os.makedirs(os.path.join(out_res, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            source, dest = os.path.join(res, folder, name), os.path.join(out_res, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(source, dest)
                continue
            with open(source, encoding="utf-8") as f:
                ids.update(re.findall(r"@\+?id/([\w.]+)", f.read()))
            register_namespaces(source)
            tree = ET.parse(source)
            if folder.startswith("values"):
                rewrite_values(tree.getroot(), attrs, macros)
            else:
                for element in tree.getroot().iter():
                    strip_unknown(element, attrs)
                    for key, value in element.attrib.items():
                        if value.startswith("@macro/"):
                            element.set(key, macros[value[7:]])
                extract_inline(tree.getroot(), folder, name[:-4], out_res)
            tree.write(dest, encoding="utf-8", xml_declaration=True)
    with open(os.path.join(out_res, "values", "zz_ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(rtype, name)] = (kind, value)
    return symbols


def write_r(package, wanted, symbols, out):
    classes = {}
    for (rtype, name), (kind, _) in sorted(wanted.items()):
        found = symbols.get((rtype, name)) or symbols.get((rtype, name.replace("_android_lStar", "_lStar")))
        if found is None:
            continue
        if kind == "int[]":
            classes.setdefault(rtype, []).append("public static int[] %s = %s;" % (name, found[1]))
        else:
            classes.setdefault(rtype, []).append("public static final int %s = %s;" % (name, found[1]))
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, fields in sorted(classes.items()):
            f.write("  public static final class %s {\n    %s\n  }\n" % (rtype, "\n    ".join(fields)))
        f.write("}\n")


def main():
    if up_to_date():
        return
    for folder in ("aar", "aar-res", "aapt-r", "generated-sources/r"):
        shutil.rmtree(os.path.join(target, folder), ignore_errors=True)
    aars = sorted(os.listdir(os.path.join(target, "aars")))
    for name in aars:
        unpack_classes(os.path.join(target, "aars", name), os.path.join(target, "classes"))
        with zipfile.ZipFile(os.path.join(target, "aars", name)) as z:
            z.extractall(os.path.join(target, "aar", name[:-4]))
    for name in sorted(os.listdir(os.path.join(target, "test-aars"))):
        if name not in aars:
            unpack_classes(os.path.join(target, "test-aars", name), os.path.join(target, "test-classes"))

    attrs = framework_attrs()
    macros = {}
    libraries = []
    for name in aars:
        unpacked = os.path.join(target, "aar", name[:-4])
        with open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'<manifest[^>]*?package="([^"]+)"', f.read()).group(1)
        libraries.append((unpacked, package))
        for path in files_under(os.path.join(unpacked, "res")):
            if "/values" in path and path.endswith(".xml"):
                for macro in ET.parse(path).getroot().iter("macro"):
                    macros[macro.get("name")] = macro.text.strip()
    sources = ["-S", app_res]
    for unpacked, _ in libraries:
        res = os.path.join(unpacked, "res")
        if os.path.isdir(res) and os.listdir(res):
            out_res = os.path.join(target, "aar-res", os.path.basename(unpacked))
            rewrite_res(res, out_res, attrs, macros)
            sources += ["-S", out_res]

    r_dir = os.path.join(target, "aapt-r")
    os.makedirs(r_dir)
    subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, *sources,
                    "-I", FRAMEWORK, "-F", os.path.join(target, "resources.apk"), "-J", r_dir,
                    "--output-text-symbols", r_dir], check=True)
    symbols = read_symbols(os.path.join(r_dir, "R.txt"))
    for unpacked, package in libraries:
        r_txt = os.path.join(unpacked, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            write_r(package, read_symbols(r_txt), symbols, os.path.join(target, "generated-sources/r"))

    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.join(target, "resources.apk"), manifest, PACKAGE))


if __name__ == "__main__":
    main()
