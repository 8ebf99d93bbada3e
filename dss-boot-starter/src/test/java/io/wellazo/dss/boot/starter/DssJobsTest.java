/*
 * Runs one Spring context with the server and client enabled against a temp data directory, a free
 * loopback port and an in-memory H2 database, then drives every client call through the context's
 * DssClient bean. Static fields share the context, client and properties across tests, so
 * startHost must run first, and emptyIndex clears the three document types before each test. Some
 * tests build extra contexts or clients from the same properties map to check the server switch,
 * routing by thread key and the once-per-version init. Others read the index files with Lucene
 * directly to see exact terms.
 */
package io.wellazo.dss.boot.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.dss.boot.starter.annotation.EnableDssClient;
import io.wellazo.dss.boot.starter.annotation.EnableDssServer;
import io.wellazo.dss.client.DssClient;
import io.wellazo.dss.client.DssClientBuilder;
import io.wellazo.dss.client.DssManager;
import io.wellazo.dss.client.config.DssClientConfig;
import io.wellazo.dss.client.dynamic.DynamicDssClient;
import io.wellazo.dss.client.dynamic.determiner.DynamicDssClientDeterminer;
import io.wellazo.dss.client.dynamic.holder.DynamicDssClientKeyHolder;
import io.wellazo.dss.client.initdata.config.model.DssConfig;
import io.wellazo.dss.client.initdata.executer.IndexInitCallback;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.TopResponse;
import io.wellazo.dss.common.index.model.IndexConfig;
import io.wellazo.dss.server.bootstrap.DssServerBootstrap;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.MapPropertySource;

/**
 * Every job through one application context, as a host of the starter builds it: the server on a
 * free loopback port, the client bean, the real RPC stand-in, Lucene and H2.
 */
class DssJobsTest {

    /**
     * JUnit creates and removes this directory; the server keeps each index under group/index
     * inside it, as shelf/books.
     */
    @TempDir
    static Path dataPath;

    /**
     * Properties shared by every context the suite starts; variants change a copy, so this map
     * keeps the main setup.
     */
    static Map<String, Object> properties = new HashMap<>();

    static AnnotationConfigApplicationContext context;

    static DssClient client;

    /**
     * Counts runs of the init callback across all contexts in the JVM, so a second context can
     * show the callback did not run again.
     */
    static final AtomicInteger initRuns = new AtomicInteger();

    /**
     * Registered by the main and the variant contexts; whether a server really starts depends on
     * the dss properties each context is given.
     */
    @Configuration
    @EnableDssServer
    @EnableDssClient
    static class Host {

        @Bean
        DssConfig dssConfig() {
            // The version recorded in the history table; historyRows counts rows for this same
            // string.
            return new DssConfig().newVersion("1.0.0");
        }

        @Bean
        IndexInitCallback indexInitCallback(DssClientConfig config) {
            // Creates the configured index, shelf/books, so the client has somewhere to write; the
            // counter records each run, and the suite expects one in all.
            return () -> {
                initRuns.incrementAndGet();
                new DssManager(config.getUrl()).createDatabase(new IndexConfig(config.getGroup(), config.getIndex()));
            };
        }
    }

    /**
     * Builds, configures and refreshes in that order: the property source must be in place before
     * refresh so conditional beans see these values, and addFirst makes them win over system and
     * environment properties.
     */
    static AnnotationConfigApplicationContext start(Map<String, Object> properties, Class<?> host) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", properties));
        context.register(host);
        context.refresh();
        return context;
    }

    @BeforeAll
    static void startHost() throws IOException {
        // Port 0 lets the OS pick a free port; the socket is closed at once so the server can bind
        // the same number.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The server listens on the port the client URL points to, so both sides run in this one
        // JVM.
        properties.put("dss.server.enabled", "true");
        properties.put("dss.server.host", "127.0.0.1");
        properties.put("dss.server.port", port);
        properties.put("dss.server.datapath", dataPath.toString());
        properties.put("dss.client.url", "127.0.0.1:" + port);
        properties.put("dss.client.group", "shelf");
        properties.put("dss.client.index", "books");
        properties.put("jdbc.driverClassName", "org.h2.Driver");
        // A random database name gives each run a fresh database, and DB_CLOSE_DELAY=-1 keeps it
        // alive between connections so count can read what the init code wrote.
        properties.put("jdbc.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
        properties.put("jdbc.username", "sa");
        properties.put("jdbc.password", "");
        // This single start is what initialDataRunsOncePerVersion relies on when it expects
        // exactly one init run and one history row.
        context = start(properties, Host.class);
        client = context.getBean(DssClient.class);
    }

    @AfterAll
    static void stopHost() {
        // Closing the context ends its beans, the server included, once all tests are done.
        context.close();
    }

    @BeforeEach
    void emptyIndex() {
        client.deleteAll(Book.class);
        client.deleteAll(Writer.class);
        client.deleteAll(Memo.class);
    }

    /**
     * A client built outside Spring on the same server and group but another index; the caller
     * must create that index first with DssManager, as the tests do.
     */
    static DssClient clientOf(String index) {
        return DssClientBuilder.instance().build(DssClientConfig.instance()
                .setUrl((String) properties.get("dss.client.url")).setGroup("shelf").setIndex(index));
    }

    /**
     * 8000 copies of "word " make 40000 characters, more than Lucene's 32766-byte limit for one
     * indexed term.
     */
    static final String LONG_TEXT = StringUtils.repeat("word ", 8000);

    /** Documents of the client's index holding exactly this value, as a term query finds them. */
    static int exactHits(String field, String value) throws IOException {
        // Opens the index files directly, so only what the server has committed is seen; totalHits
        // counts all matches though just one top hit is gathered.
        try (IndexReader reader = DirectoryReader.open(FSDirectory.open(dataPath.resolve("shelf/books").toFile()))) {
            return new IndexSearcher(reader).search(new TermQuery(new Term(field, value)), 1).totalHits;
        }
    }

    static List<Book> books(int count) {
        List<Book> books = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Ids B-1 to B-count, each title containing "lucene" and "book", pages ten times the
            // number: books(3) ends with B-3 at 30 pages.
            books.add(new Book("B-" + i, "lucene book " + i, i * 10));
        }
        return books;
    }

    @Test
    void serverRunsOnItsPort() throws IOException {
        assertNotNull(context.getBean(DssServerBootstrap.class));
        // Connecting proves something listens on the port; the socket is closed right away.
        new Socket("127.0.0.1", (Integer) properties.get("dss.server.port")).close();
    }

    @Test
    void serverStaysOffWithoutEnabled() {
        Map<String, Object> clientOnly = new HashMap<>(properties);
        // Unlike the "true" set in startHost, "yes" is expected to leave the server off, with no
        // DssServerBootstrap bean.
        clientOnly.put("dss.server.enabled", "yes");
        // try-with-resources closes this second context so its beans do not outlive the test.
        try (AnnotationConfigApplicationContext withoutServer = start(clientOnly, Host.class)) {
            assertTrue(withoutServer.getBeansOfType(DssServerBootstrap.class).isEmpty());
        }
    }

    @Test
    void theClientBeanIsTheDynamicClient() {
        // The bean handed out for DssClient is the routing client, which is why
        // callsGoToTheClientUnderTheThreadsKey can redirect calls made on it.
        assertInstanceOf(DynamicDssClient.class, client);
    }

    @Test
    void createdIndexTakesWritesAndSearches() {
        // Creates an index no init callback made; the check below also shows the server makes its
        // directory under the data path.
        new DssManager((String) properties.get("dss.client.url")).createDatabase(new IndexConfig("shelf", "created"));
        DssClient created = clientOf("created");

        // A fresh, empty index answers 0 rather than failing.
        assertEquals(0, created.searchForCount(Book.class, "lucene").getTotalRecord());
        created.save(new Book("B-1", "lucene in action", 400));
        assertEquals(1, created.searchForCount(Book.class, "lucene").getTotalRecord());
        assertTrue(dataPath.resolve("shelf/created").toFile().isDirectory());
    }

    @Test
    void saveKeepsOneDocumentPerId() {
        client.save(new Book("B-1", "lucene in action", 400));

        // A second save with the same id throws instead of replacing, and the first title stays.
        Exception twice = assertThrows(RuntimeException.class, () -> client.save(new Book("B-1", "other", 1)));
        assertTrue(twice.getMessage().contains("record already exist."));
        assertEquals("lucene in action", client.findOne(Book.class, "B-1").get("title"));
    }

    @Test
    void saveKeepsOtherTextWholeUnlessTooLongForATerm() throws IOException {
        client.save(new Memo("M-1", "Read Later"));
        // Memo text is not a query field, and the exact whole value "Read Later" matches as one
        // term.
        assertEquals(1, exactHits("text", "Read Later"));

        client.save(new Memo("M-2", LONG_TEXT));
        // Text too long for a single term must still be saved and read back unchanged.
        assertEquals(LONG_TEXT, client.findOne(Memo.class, "M-2").get("text"));
    }

    @Test
    void saveBatchStoresEveryEntity() throws IOException {
        client.saveBatch(books(3));

        assertEquals(3, client.searchForCount(Book.class, "book").getTotalRecord());
        // Integer fields come back as Integer, so the boxed 30 compares equal.
        assertEquals(30, client.findOne(Book.class, "B-3").get("pages"));

        // The batch path must treat long and short Memo text the same way save does.
        client.saveBatch(Arrays.asList(new Memo("M-1", "Read Later"), new Memo("M-2", LONG_TEXT)));
        assertEquals(1, exactHits("text", "Read Later"));
    }

    @Test
    void findOneGivesTheFieldsOrFails() {
        client.save(new Writer(7, "Ann Smith", 4.5));

        // Writer's id is an Integer but is looked up by its string form.
        Map<String, Object> writer = client.findOne(Writer.class, "7");
        assertEquals("Ann Smith", writer.get("name"));
        assertEquals(4.5, writer.get("rating"));
        // An unknown id throws rather than returning null or an empty map.
        Exception unknown = assertThrows(RuntimeException.class, () -> client.findOne(Writer.class, "8"));
        assertTrue(unknown.getMessage().contains("not found document"));
    }

    @Test
    void updateReplacesTheDocument() throws IOException {
        client.save(new Writer(7, "Ann Smith", 4.5));

        // A null rating afterwards shows the whole document is replaced, not merged; the count of
        // 1 below shows no second copy was added.
        client.update(new Writer(7, "Ann Jones", null));
        Map<String, Object> writer = client.findOne(Writer.class, "7");
        assertEquals("Ann Jones", writer.get("name"));
        assertNull(writer.get("rating"));
        assertEquals(1, client.searchForCount(Writer.class, "ann").getTotalRecord());

        client.save(new Memo("M-1", "draft"));
        client.update(new Memo("M-1", "Read Later"));
        assertEquals(1, exactHits("text", "Read Later"));
    }

    @Test
    void deleteRemovesThatDocument() {
        client.saveBatch(books(2));

        // Only B-1 goes; B-2 is still found.
        client.delete(Book.class, "B-1");
        assertThrows(RuntimeException.class, () -> client.findOne(Book.class, "B-1"));
        assertNotNull(client.findOne(Book.class, "B-2"));
    }

    @Test
    void deleteAllKeepsOtherClasses() {
        client.saveBatch(books(2));
        client.save(new Writer(7, "Ann Smith", 4.5));

        // Writer is stored as doc type "author", so removing the "book" documents leaves it.
        client.deleteAll(Book.class);
        assertEquals(0, client.searchForCount(Book.class, "book").getTotalRecord());
        assertEquals("Ann Smith", client.findOne(Writer.class, "7").get("name"));
    }

    @Test
    void searchForTopGivesAtMostTenAndTheTotal() {
        client.saveBatch(books(12));
        // Its name holds "book", but its doc type differs, so it must not show up in Book results.
        client.save(new Writer(7, "book lover", 1.0));

        TopResponse<Book> top = client.searchForTop(Book.class, "lucene");
        // The total counts all 12 matches while only the first 10 come back.
        assertEquals(12, top.getTotalRecord());
        assertEquals(10, top.getDataList().size());
        Map<String, Object> first = top.getDataList().get(0);
        assertInstanceOf(Integer.class, first.get("pages"));
        // _type holds the doc type, "book" from the lower-cased class name.
        assertTrue(top.getDataList().stream().allMatch(doc -> "book".equals(doc.get("_type"))));
        // Memo declares no query field, so searching it throws with this message.
        Exception noQueryField = assertThrows(RuntimeException.class, () -> client.searchForTop(Memo.class, "x"));
        assertEquals("not found query filed.", noQueryField.getMessage());
    }

    @Test
    void searchForCountCountsMatches() {
        client.saveBatch(books(4));
        client.save(new Book("X-1", "cooking", 10));

        // A fragment inside a word must match the four lucene books and not "cooking".
        assertEquals(4, client.searchForCount(Book.class, "ucen").getTotalRecord());
    }

    @Test
    void searchForPageGoesOnFromTheLastRecord() {
        client.saveBatch(books(7));
        PageCondition condition = PageCondition.instance();
        // 7 records at 5 per page give 2 pages: the first covers records 1 to 5 with endIndex 6,
        // one past its end; the second covers 6 and 7 with endIndex 8.
        condition.setPageSize(5);

        PageResponse<Book> first = client.searchForPage(Book.class, "lucene", condition);
        assertEquals(7, first.getTotalRecord());
        assertEquals(2, first.getTotalPage());
        assertEquals(1, first.getBeginIndex());
        assertEquals(6, first.getEndIndex());
        assertEquals(5, first.getDataList().size());

        // The next page goes on from the first page's last hit, so both lastRecord and the page
        // number must be set on the reused condition.
        condition.setLastRecord(first.getLastRecord());
        condition.setCurrentPage(2);
        PageResponse<Book> second = client.searchForPage(Book.class, "lucene", condition);
        assertEquals(6, second.getBeginIndex());
        assertEquals(8, second.getEndIndex());
        Set<Object> ids = new HashSet<>();
        first.getDataList().forEach(doc -> ids.add(doc.get("id")));
        second.getDataList().forEach(doc -> ids.add(doc.get("id")));
        // Seven distinct ids across both pages show no record repeats and none is skipped.
        assertEquals(7, ids.size());
    }

    @Test
    void callsGoToTheClientUnderTheThreadsKey() {
        // The routed client writes to its own index, which must exist first.
        new DssManager((String) properties.get("dss.client.url")).createDatabase(new IndexConfig("shelf", "routed"));
        // The registry is reached through static calls, so this entry is removed in finally to
        // keep other tests unaffected.
        DynamicDssClientDeterminer.put("routed", clientOf("routed"));
        try {
            // Calls on this thread now go to the client registered under "routed".
            DynamicDssClientKeyHolder.setDssClientKey("routed");
            client.save(new Book("R-1", "routed book", 1));
            assertEquals(1, client.searchForCount(Book.class, "routed").getTotalRecord());

            // A key with no registered client makes calls throw.
            DynamicDssClientKeyHolder.setDssClientKey("missing");
            Exception unknown = assertThrows(RuntimeException.class, () -> client.searchForCount(Book.class, "x"));
            assertTrue(unknown.getMessage().contains("not found dss client by key"));
        } finally {
            // Clearing the key and the entry restores the default client for later tests on this
            // thread.
            DynamicDssClientKeyHolder.removeDisClientKey();
            DynamicDssClientDeterminer.remove("routed");
        }
        // The default books index never got R-1, which shows the save went to the routed index.
        assertEquals(0, client.searchForCount(Book.class, "routed").getTotalRecord());
    }

    @Test
    void initialDataRunsOncePerVersion() throws SQLException {
        // The first context ran the callback once and recorded one history row for 1.0.0.
        assertEquals(1, initRuns.get());
        assertEquals(1, historyRows());

        Map<String, Object> clientOnly = new HashMap<>(properties);
        // This context starts without dss.server.enabled, so its client uses the server the first
        // context still runs.
        clientOnly.remove("dss.server.enabled");
        start(clientOnly, Host.class).close();
        // A history row for 1.0.0 already exists, so the second start must neither run the
        // callback nor add a row.
        assertEquals(1, initRuns.get());
        assertEquals(1, historyRows());
        // The check's own connection being the only session shows start-up closed every connection
        // it opened.
        assertEquals(1, count("select count(*) from information_schema.sessions"), "only this check's own connection is open");
    }

    static int historyRows() throws SQLException {
        // Counts history rows for the version dssConfig declares.
        return count("select count(*) from pts_dss_schema_history where app_version = '1.0.0'");
    }

    static int count(String sql) throws SQLException {
        // Opens its own connection each time and closes it with the result set, so it leaves no
        // lasting session.
        try (Connection connection = DriverManager.getConnection((String) properties.get("jdbc.url"), "sa", "");
             ResultSet rows = connection.createStatement().executeQuery(sql)) {
            // A count(*) query always returns one row, so next() is called once without checking.
            rows.next();
            return rows.getInt(1);
        }
    }
}
