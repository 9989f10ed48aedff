/*
 * Mocks the request, response, context and session around a real temp folder, so servlets run
 * unchanged and their file writes can be read back with XPath. Session get and set go to one map,
 * so state carries over between calls on one fixture.
 */
package controller;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.xpath.XPathFactory;

import org.mockito.ArgumentCaptor;
import org.xml.sax.InputSource;

/**
 * Stands in for the servlet container: a copy of the shipped WEB-INF/xml tables, a session that
 * keeps its attributes, and a dispatcher that records where the request was forwarded.
 */
class ServletFixture {

    final Path xml;
    final Map<String, Object> sessionAttributes = new HashMap<>();
    final HttpServletRequest request = mock(HttpServletRequest.class);
    final HttpServletResponse response = mock(HttpServletResponse.class);
    final ServletContext context = mock(ServletContext.class);

    ServletFixture(HttpServlet servlet, Path tempDir) throws Exception {
        xml = tempDir.resolve("xml");
        Files.createDirectory(xml);
        // The source path is relative, so tests must run from the project root; every fixture gets
        // its own copy, so no test sees another's writes.
        for (File table : Paths.get("src/main/webapp/WEB-INF/xml").toFile().listFiles()) {
            Files.copy(table.toPath(), xml.resolve(table.getName()));
        }

        ServletConfig config = mock(ServletConfig.class);
        HttpSession session = mock(HttpSession.class);
        when(config.getServletContext()).thenReturn(context);
        // Only this exact path is stubbed; any other getRealPath call returns null.
        when(context.getRealPath("/WEB-INF/xml")).thenReturn(xml.toString());
        // The dispatcher is a mock, so forward does nothing and no JSP runs.
        when(context.getRequestDispatcher(anyString())).thenReturn(mock(RequestDispatcher.class));
        when(request.getSession()).thenReturn(session);
        when(session.getAttribute(anyString()))
                .thenAnswer(call -> sessionAttributes.get(call.getArgument(0)));
        doAnswer(call -> sessionAttributes.put(call.getArgument(0), call.getArgument(1)))
                .when(session).setAttribute(anyString(), any());
        // init stores the config, which is how the servlet's getServletContext reaches the mocked
        // context.
        servlet.init(config);
    }

    /**
     * Stubs accumulate: a name keeps its value until set again, and names never set return null.
     */
    void parameters(String... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            when(request.getParameter(namesAndValues[i])).thenReturn(namesAndValues[i + 1]);
        }
    }

    String forwardedTo() {
        ArgumentCaptor<String> url = ArgumentCaptor.forClass(String.class);
        // verify expects exactly one getRequestDispatcher call, so this fails if the servlet
        // forwarded twice or not at all.
        verify(context).getRequestDispatcher(url.capture());
        return url.getValue();
    }

    String read(String table, String xpath) throws Exception {
        // Parses the file anew on each call; a missing node gives an empty string.
        return XPathFactory.newInstance().newXPath().evaluate(xpath,
                new InputSource(xml.resolve(table).toString()));
    }
}
