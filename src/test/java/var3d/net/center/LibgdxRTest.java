/*
 * Builds a throwaway project tree and compiles an empty demo.R into core/bin. It then checks the
 * R.java that LibgdxR.main writes from android/assets, and that the call throws once the source
 * folder is gone.
 */
package var3d.net.center;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

/** Job 22: LibgdxR writes R.java for the assets beside a core/bin class folder. */
public class LibgdxRTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesAConstantPerFileAndAClassPerFolder() throws Exception {
		File root = folder.getRoot();
		File source = new File(root, "core/src/demo/R.java");
		File bin = new File(root, "core/bin");
		new File(root, "android/assets/music").mkdirs();
		bin.mkdirs();
		source.getParentFile().mkdirs();
		// The assets hold one byte each, since only their names and folders matter.
		Files.write(new File(root, "android/assets/title.png").toPath(), new byte[1]);
		Files.write(new File(root, "android/assets/music/bg.mp3").toPath(), new byte[1]);
		Files.write(source.toPath(), "package demo; public class R {}".getBytes());
		// Compiling gives main a real class whose location is core/bin.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", bin.getPath(), source.getPath());

		// A null parent keeps demo.R from resolving through the test's own class path, so it comes
		// from bin.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {bin.toURI().toURL()}, null)) {
			Class<?> demo = loader.loadClass("demo.R");
			LibgdxR.main(demo);
			String r = new String(Files.readAllBytes(source.toPath()));
			assertTrue(r, r.startsWith("package demo;"));
			assertTrue(r, r.contains("public static final String title = \"title.png\";"));
			// The music folder becomes a nested class, whose constant holds the path relative to
			// android/assets.
			assertTrue(r, r.contains("public static final class music {\n\t\tpublic static final String bg = \"music/bg.mp3\";"));
			assertTrue(r, r.contains("main(R.class);"));

			// without the source folder nothing is written, and the run fails instead of reporting success
			source.delete();
			source.getParentFile().delete();
			assertThrows(RuntimeException.class, () -> LibgdxR.main(demo));
		}
		// The failed run must not have recreated the source file.
		assertFalse(source.exists());
	}
}
