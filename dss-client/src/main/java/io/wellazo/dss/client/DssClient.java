package io.wellazo.dss.client;

import io.wellazo.dss.common.document.model.CountResponse;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.TopResponse;

import java.util.List;
import java.util.Map;

/**
 * document的客户端
 */
public interface DssClient {

    <T> void save(T entity);

    <T> void saveBatch(List<T> entityList);

    <T> void update(T entity);

    <T> void delete(Class<T> entityClass, String id);

    <T> void deleteAll(Class<T> entityClass);

    <T> Map<String,Object> findOne(Class<T> entityClass, String id);

    <T> TopResponse<T> searchForTop(Class<T> entityClass, String keyword);

    <T> CountResponse<T> searchForCount(Class<T> entityClass, String keyword);

    <T> PageResponse<T> searchForPage(Class<T> entityClass, String keyword, PageCondition pageCondition);

}
