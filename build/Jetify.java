import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Rewrites the AARs that were built against the old support library to AndroidX in place, as the
 * Android build's Jetifier does (refresh-layout-kernel is one). Called by the Maven build:
 * java -cp JETIFIER_CLASSPATH build/Jetify.java target/aars
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar") && !name.startsWith("androidx."))) {
            File done = new File(aar.getPath() + ".jetified");
            if (done.exists()) continue;
            File out = new File(aar.getPath() + ".tmp");
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            done.createNewFile();
        }
    }
}
