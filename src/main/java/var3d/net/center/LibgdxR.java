/*
 * Generates an R.java source that lists asset file names as string constants. main takes the
 * project's R class and derives the project root from its classpath root. It then finds the
 * sibling android/assets folder and writes one constant per top-level asset file and one nested
 * static class per subdirectory. save then writes the text over src/<package>/R.java. The
 * generated class extends LibgdxR, and its own main calls back into main with itself, so running
 * it again refreshes the list.
 */
package var3d.net.center;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;

/**
 * 用于资源的管理
 */
public class LibgdxR {
    public static void main(Class<?> R) {
        // 项目的根路径
        String path = R.getResource("/").getFile();
        // Example: "/work/game/core/bin/" becomes "/work/game/core/bin" here and
        // "/work/game/core/" on the next line, the project root.
        path = path.substring(0,path.lastIndexOf("/"));
        path = path.substring(0,path.lastIndexOf("/")+1);

        // R.java的包路径
        String pack = R.getPackage().toString().replaceAll("package ", "").replaceAll("\\.", "/");
        
        // android的资源路径
        String android = path.substring(0,path.lastIndexOf("/"));
        // Continuing the example, android is first "/work/game/core", then "/work/game/" plus
        // "android/", the sibling module folder.
        android = path.substring(0,android.lastIndexOf("/")+1)+"android/";
        String assetsPath = android+"assets/";
        
        // 创建R类的字符串buffer
        StringBuffer java = new StringBuffer(R.getPackage().toString()+";\n\n");
        java.append("import var3d.net.center.LibgdxR;\n\n");
        java.append("public final class "+R.getSimpleName()+" extends LibgdxR {\n");
        java.append("\tpublic static void main(String[] arg) {\n");
        java.append("\t\tmain("+R.getSimpleName()+".class);\n");
        java.append("\t}\n\n");

        File[] files = new File(assetsPath).listFiles();

        for(File file : files) {
        	String name = file.getName();
        	
        	if(file.isFile() && !name.endsWith(".DS_Store")) {
        		// The constant name is the file name without its last extension, for example bg
        		// for "bg.png".
        		String fieldName = name.substring(0,name.lastIndexOf("."));
        		java.append("\tpublic static final String "+fieldName+" = \""+name+"\";\n");
        	}
        }
        
        // 读取assets子目录下的资源
        for(File file : files) {
        	String dirName = file.getName();
        	
        	if(file.isDirectory()) {
        		java.append("\tpublic static final class "+dirName+" {\n");
        		
        		final File[] files2 = file.listFiles();
        		// Only files directly inside each subdirectory are listed, and deeper folders are
        		// skipped.
        		for(File file2 : files2) {
        			String name = file2.getName();
                	
                	if(file2.isFile() && !name.endsWith(".DS_Store")) {
                		String fieldName = name.substring(0,name.lastIndexOf("."));
                		// Nested values keep the folder prefix, for example "sounds/eat.mp3".
                		java.append("\t\tpublic static final String "+fieldName+" = \""+dirName+"/"+name+"\";\n");
                	}
        		}
        		java.append("\t}\n\n");
        	}
        }
        
        java.append("}");
        
        save(path+"/src/"+pack+"/R.java", java.toString());
        System.out.println("资源更新成功!");
    }
    
    public static void save(String path,String res) {
    	File file = new File(path);
    	// The writer uses the platform default charset, and any existing R.java is overwritten.
    	try (FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(fos)) {
            writer.write(res);
            writer.flush();
        } catch (IOException e) {
        	// Wrapping the error lets main avoid declaring IOException.
        	throw new UncheckedIOException(e);
        }
    }
}
