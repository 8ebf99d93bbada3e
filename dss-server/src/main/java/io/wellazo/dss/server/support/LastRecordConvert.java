package io.wellazo.dss.server.support;

import io.wellazo.dss.common.document.model.LastRecord;

import org.apache.lucene.search.ScoreDoc;

/**
 * 代表一个记录点
*/

public class LastRecordConvert {

    /**
     * 转换器
     * @param doc
     * @return
     */
    public static LastRecord toLastRecord(ScoreDoc doc) {
        if(doc==null){
            return null;
        }
        LastRecord lastRecord = new LastRecord(doc.doc, doc.score, doc.shardIndex);
        return lastRecord;
    }

    public static ScoreDoc fromLastRecord(LastRecord lastRecord) {
        if(lastRecord==null){
            return null;
        }
        ScoreDoc scoreDoc = new ScoreDoc(lastRecord.doc, lastRecord.score, lastRecord.shardIndex);
        return scoreDoc;
    }
}
