import org.apache.maven.artifact.handler.DefaultArtifactHandler
import com.android.tools.build.jetifier.processor.Processor
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.core.config.ConfigParser

def tgt = new File(project.build.directory), root = new File(tgt, 'aar'), base = project.basedir
def jetify = ['com.afollestad.material-dialogs', 'com.jjoe64', 'me.zhanghai.android.materialprogressbar']
def h = new DefaultArtifactHandler('jar'); h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true
def proc = null, res = [], pkgs = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def d = new File(root, "${a.groupId}_${a.artifactId}"), stamp = new File(d, '.stamp'), aar = a.file
  if (!stamp.exists() || stamp.text != a.file.path) {
    d.deleteDir(); d.mkdirs()
    if (a.groupId in jetify) {
      proc = proc ?: Processor.getField('Companion').get(null).createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
      aar = new File(root, "${a.artifactId}-jetified.aar")
      proc.transform2([new FileMapping(a.file, aar)] as Set, true, false)
    }
    new java.util.zip.ZipFile(aar).withCloseable { z ->
      z.entries().each { e ->
        def o = new File(d, e.name)
        if (e.directory) o.mkdirs() else { o.parentFile.mkdirs(); o.withOutputStream { it << z.getInputStream(e) } }
      }
    }
    if (new File(d, 'res').isDirectory()) new File(d, 'res').eachFileRecurse { f ->
      if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
        f.text = f.text.replaceAll(/<id\s+name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
    }
    stamp.text = a.file.path
  }
  def r = new File(d, 'res'), rt = new File(d, 'R.txt')
  if (a.scope != 'test') {
    if (r.isDirectory()) res << r
    if (r.isDirectory() || rt.length() > 0) pkgs << (new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
  }
  def cj = new File(d, 'classes.jar')
  if (cj.exists()) { a.file = cj; a.artifactHandler = h }
}
def gen = new File(tgt, 'generated-sources/aapt'); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', "$base/src/main/AndroidManifest.xml",
  '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', "$tgt/resources.ap_"]
if (new File(base, 'src/main/res').isDirectory()) cmd += ['-S', "$base/src/main/res"]
res.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', "$base/src/main/assets"]
if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
def p = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
def out = p.inputStream.text
if (p.waitFor() != 0) { log.error(out); throw new RuntimeException('aapt failed: ' + cmd.join(' ')) }
