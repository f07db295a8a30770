package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.sqm.uiframework.fileprocess.FileFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * CSV格式文件处理工厂
 * <p>
 *
 */
public class CsvFileFactory extends FileFactory {
    private static final String CHARSET_GBK = "GBK";

    private InputStreamReader inputStreamReader;

    /**
     * Leaves the reader null until setInputStreamReader is called.
     */
    public CsvFileFactory(){

    }

    public CsvFileFactory(InputStream inputStream){
        // The stream is always decoded as GBK, whatever the platform default, so a file saved in
        // another encoding reads as wrong characters.
        inputStreamReader = new InputStreamReader(inputStream, Charset.forName(CHARSET_GBK));
    }

    public InputStreamReader getInputStreamReader() {
        return inputStreamReader;
    }

    public void setInputStreamReader(InputStreamReader fileReader) {
        this.inputStreamReader = fileReader;
    }
}
