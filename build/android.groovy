// Run by gmavenplus at generate-sources: mirrors the compiled sources (less README.md's left-out list),
// puts the AARs' classes on the class path, links the resources with aapt2 and writes the R classes.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = project.properties['framework.res']

def run(List cmd, File dir = null) {
    def p = new ProcessBuilder(cmd.collect { it.toString() }).directory(dir).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd.take(3).join(' ')} failed:\n$out")
    out
}

// 1. The first commit's files less the left-out list
def leftOut = new File(base, 'README.md').readLines()
        .findAll { it.startsWith('- `src/main/java/') }.collect { it.split('`')[1] } as Set
def mirror = new File(target, 'main-src')
ant.delete(dir: mirror, quiet: true)
ant.delete(dir: project.build.outputDirectory, quiet: true) // no stale classes of files now left out
ant.copy(todir: mirror, preservelastmodified: true) {
    fileset(dir: new File(base, 'src/main/java')) { leftOut.each { exclude(name: it - 'src/main/java/') } }
}

// 2. AAR classes onto the class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def aars = []
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.baseVersion}")
    if (!dir.exists()) ant.unzip(src: a.file, dest: dir)
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) ant.jar(destfile: classes) { fileset(dir: dir, includes: 'none') }
    a.file = classes
    a.artifactHandler = jarHandler
    aars << dir
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-${jar.name}", a.baseVersion, a.scope, 'jar', null, jarHandler)
        x.file = jar
        extra << x
    }
}
project.artifacts.addAll(extra)

// 3. Resources: compile each library's res and the app's, link them, write R
def resOut = new File(target, 'res')
resOut.mkdirs()
def flats = []
aars.each { dir ->
    def res = new File(dir, 'res')
    if (!res.exists() || !res.list()) return
    def zip = new File(resOut, dir.name + '.zip')
    if (!zip.exists()) {
        def src = res
        if (dir.name.startsWith('com.google.android.material-material-')) {
            // this aapt2 does not know <macro>: expand the macros in a copy
            src = new File(resOut, 'material-res')
            ant.copy(todir: src) { fileset(dir: res) }
            def values = new File(src, 'values/values.xml')
            def macros = [:]
            def text = values.text.replaceAll(/(?s)\s*<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v; '' }
            values.text = text
            src.eachFileRecurse { f ->
                if (f.name.endsWith('.xml')) {
                    def t = f.text
                    if (t.contains('@macro/')) f.text = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, n -> macros[n] }
                }
            }
        }
        run(['aapt2', 'compile', '--dir', src, '-o', zip])
    }
    flats << zip
}
def appZip = new File(resOut, 'app.zip')
ant.delete(file: appZip, quiet: true)
run(['aapt2', 'compile', '--dir', new File(base, 'src/main/res'), '-o', appZip])

def rDir = new File(target, 'generated-sources/r')
ant.delete(dir: rDir, quiet: true)
rDir.mkdirs()
def apk = new File(target, 'resources.apk')
def rTxt = new File(target, 'R.txt')
def extraApk = new File(target, 'android-extra.apk')
def link = {
    def cmd = ['aapt2', 'link', '-I', frameworkRes]
    if (extraApk.exists()) cmd += ['-I', extraApk]
    cmd += ['--manifest', new File(base, 'src/main/AndroidManifest.xml'), '--auto-add-overlay',
            '--java', rDir, '--output-text-symbols', rTxt, '-A', new File(base, 'src/main/assets'), '-o', apk]
    flats.each { cmd += ['-R', it] }
    cmd += ['-R', appZip]
    run(cmd)
}
def missing = []
for (int attempt = 0; ; attempt++) {
    try {
        link()
        break
    } catch (RuntimeException e) {
        // framework-res.apk is API 29: the newer public framework ids that the libraries use go into a
        // second "android" package, with their ids read from android.R in android-all
        def more = (e.message =~ /resource android:([a-z]+)\/([A-Za-z0-9_.]+) not found/).collect { [it[1], it[2]] }
        if (!more || attempt > 20) throw e
        missing = (missing + more).unique()
        buildExtra(missing, extraApk, target, frameworkRes)
    }
}

// Library R classes, with the app's ids
def appIds = [:]
rTxt.eachLine { l -> def p = l.split(' ', 4); appIds[p[1] + ' ' + p[2]] = p }
aars.each { dir ->
    def r = new File(dir, 'R.txt')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (!r.exists() || !r.size() || !manifest.exists()) return
    def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
    def byType = [:].withDefault { [] }
    r.eachLine { l ->
        def p = l.split(' ', 4)
        def app = appIds[p[1] + ' ' + p[2]]
        if (app) byType[p[1]] << "public static ${app[0]} ${app[2]} = ${app[3].startsWith('{') ? 'new int[]' + app[3] : app[3]};"
    }
    def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
    if (out.exists()) return
    out.parentFile.mkdirs()
    out.text = "package $pkg;\npublic final class R {\n" + byType.collect { t, fields ->
        "public static final class $t {\n" + fields.join('\n') + '\n}'
    }.join('\n') + '\n}\n'
}

// Robolectric reads the linked resources through this file
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml')}\n" +
        "android_resource_apk=$apk\nandroid_merged_assets=${new File(base, 'src/main/assets')}\n" +
        "android_custom_package=com.torsaren.application\n"

def buildExtra(List missing, File extraApk, File target, frameworkRes) {
    def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def dir = new File(target, 'android-extra')
    new File(dir, 'res/values').mkdirs()
    new File(dir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
    def decl = new StringBuilder('<resources>\n')
    def pub = new StringBuilder('<resources>\n')
    missing.each { type, name ->
        def id = loader.loadClass("android.R\$$type").getField(name.replace('.', '_')).getInt(null)
        if (type == 'attr') decl << "<attr name=\"$name\" format=\"reference|color|dimension|float|integer|string|boolean\"/>\n"
        else if (type == 'color') decl << "<color name=\"$name\">#000000</color>\n"
        else if (type == 'dimen') decl << "<dimen name=\"$name\">0dp</dimen>\n"
        else if (type == 'style') decl << "<style name=\"$name\"/>\n"
        else decl << "<item type=\"$type\" name=\"$name\"/>\n"
        pub << "<public type=\"$type\" name=\"$name\" id=\"${String.format('0x%08x', id)}\"/>\n"
    }
    new File(dir, 'res/values/values.xml').text = decl.append('</resources>\n')
    new File(dir, 'res/values/public.xml').text = pub.append('</resources>\n')
    run(['aapt', 'package', '-f', '-x', '-M', new File(dir, 'AndroidManifest.xml'), '-S', new File(dir, 'res'),
         '-I', frameworkRes, '-F', extraApk])
}
