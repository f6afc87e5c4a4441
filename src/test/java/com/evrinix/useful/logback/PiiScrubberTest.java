/*
 * Tests a logback layout that hides chosen fields in its JSON output, checking the text captured
 * from standard output. Each test runs its logging inside stdout, which swaps System.out for a
 * UTF-8 buffer and always restores the original stream. MDC is cleared after every test so values
 * do not leak between tests.
 */
package com.evrinix.useful.logback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

// Logs through logback as configured by src/test/resources/logback-test.xml,
// the README's example, and reads what its console appender writes.
class PiiScrubberTest {
	interface Job {
		void run() throws Exception;
	}

	/**
	 * Restores System.out in a finally block so a failing job cannot leave output redirected, then
	 * decodes the buffer as UTF-8.
	 */
	static String stdout(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush pushes each println through to the byte buffer, so nothing is still held in
		// the PrintStream when the buffer is read.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	@AfterEach
	void clearMdc() {
		MDC.clear();
	}

	@Test
	void scrubsConfiguredFieldsInMdc() throws Exception {
		MDC.put("email", "ann@example.com");
		MDC.put("ssn", "078-05-1120");
		MDC.put("user", "ann");
		String line = stdout(() -> LoggerFactory.getLogger("test").info("signed in"));
		assertTrue(line.contains("\"email\":\"[scrubbed]\""), line);
		assertTrue(line.contains("\"ssn\":\"[scrubbed]\""), line);
		assertTrue(line.contains("\"user\":\"ann\""), line);
		assertTrue(line.contains("\"message\":\"signed in\""), line);
		assertFalse(line.contains("ann@example.com") || line.contains("078-05-1120"), line);
		// Scrubbing changes only the written line; the MDC entry keeps its real value.
		assertEquals("ann@example.com", MDC.get("email"));
	}

	@Test
	void scrubsTopLevelFieldToNullWithoutMemento() throws Exception {
		String xml = "<configuration><appender name='OUT' class='ch.qos.logback.core.ConsoleAppender'>"
				+ "<encoder class='ch.qos.logback.core.encoder.LayoutWrappingEncoder'>"
				+ "<layout class='com.evrinix.useful.logback.PiiScrubber'>"
				+ "<jsonFormatter class='ch.qos.logback.contrib.jackson.JacksonJsonFormatter'/>"
				+ "<field>message</field></layout></encoder></appender>"
				+ "<root level='INFO'><appender-ref ref='OUT'/></root></configuration>";
		// A separate context applies only the inline XML, not logback-test.xml. Sharing the global
		// MDC adapter lets values put through MDC reach its events.
		LoggerContext context = new LoggerContext();
		context.setMDCAdapter(MDC.getMDCAdapter());
		JoranConfigurator configurator = new JoranConfigurator();
		configurator.setContext(context);
		configurator.doConfigure(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		MDC.put("user", "ann");
		String line = stdout(() -> context.getLogger("test").info("signed in"));
		context.stop();
		// Here message is the only field configured, so it becomes JSON null while the MDC map
		// passes through unchanged as {"user":"ann"}.
		assertTrue(line.contains("\"message\":null"), line);
		assertTrue(line.contains("\"mdc\":{\"user\":\"ann\"}"), line);
		assertFalse(line.contains("signed in"), line);
	}

	@Test
	void mainLogsEachLineOfStandardInput() throws Exception {
		InputStream in = System.in;
		// Two newline-terminated lines should give exactly two log events.
		System.setIn(new ByteArrayInputStream("signed in\nsigned out\n".getBytes(StandardCharsets.UTF_8)));
		String out;
		try {
			// The key=value argument should show up in every event as a scrubbed email field.
			out = stdout(() -> PiiScrubber.main(new String[] {"email=ann@example.com"}));
		} finally {
			System.setIn(in);
		}
		// String.split drops the trailing empty string after the last newline, so two lines give a
		// length of 2.
		String[] lines = out.split("\n");
		assertEquals(2, lines.length, out);
		assertTrue(lines[0].contains("\"message\":\"signed in\""), out);
		assertTrue(lines[1].contains("\"message\":\"signed out\""), out);
		for (String line : lines)
			assertTrue(line.contains("\"email\":\"[scrubbed]\""), out);
		assertFalse(out.contains("ann@example.com"), out);
	}
}
