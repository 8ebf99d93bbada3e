/*
 * Builds Lucene writers and readers for an index stored on disk at <dssPath>/<group>/<index>, with
 * dssPath taken from DssContext. The writer path creates the directory first; the reader path does
 * not, so reading an index that was never written fails. Each call opens new objects, and the
 * caller owns them and must close them, as the actions above do in finally blocks. IOException is
 * rethrown as SystemException.
 */
package io.wellazo.dss.server.index.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.FileUtils;
import io.wellazo.dss.common.context.DssContext;
import io.wellazo.dss.common.index.model.IndexConfig;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 创建索引动作
*/

public class CreateIndexAction {

    private static Logger logger = LoggerFactory.getLogger(CreateIndexAction.class);


    /**
     * 创建或获取IndexWriter
     * @param indexConfig
     * @return
     */
    public IndexWriter createOrGetIndexWriter(IndexConfig indexConfig){

        String group = indexConfig.getGroup();
        String index = indexConfig.getIndex();

        //路径 磁盘路径 文件路径
        try {
            String dssPath = DssContext.getDssPath();

            // For example, dssPath "/data/dss", group "g1" and index "users" give
            // "/data/dss/g1/users".
            String indexPath = dssPath+"/"+group+"/"+index;
            File file = new File(indexPath);
            // The directory must exist before FSDirectory.open.
            FileUtils.createDirRecursionIfNotExist(indexPath);

            // The writer below uses IndexWriterConfig's default open mode, which creates the index
            // if absent and appends otherwise. Only one writer at a time can hold the directory's
            // write lock.
            Directory directory = FSDirectory.open(file);

            //支持所有语言
            Analyzer analyzer = new StandardAnalyzer();

            //设置词法分析器
            IndexWriterConfig indexWriterConfig = new IndexWriterConfig(Version.LUCENE_4_10_2, analyzer);

            //指定索引目录
            return new IndexWriter(directory, indexWriterConfig);
        } catch (IOException e) {
          throw new SystemException(e);
        }

    }

    /**
     * Opens a reader over the same path as the writer. The reader sees the index as of its last
     * commit at the moment of opening.
     */
    public IndexReader createOrGetIndexReader(IndexConfig indexConfig) {

        try {
            String dssPath = DssContext.getDssPath();
            String group = indexConfig.getGroup();
            String index = indexConfig.getIndex();

            String indexPath = dssPath+"/"+group+"/"+index;
            File file = new File(indexPath);

            //指定索引目录
            Directory directory = FSDirectory.open(file);
            // Fails with an IOException, wrapped below, when no commit exists in the directory
            // yet.
            return DirectoryReader.open(directory);
        } catch (IOException e) {
            throw new SystemException(e);
        }
    }
}
