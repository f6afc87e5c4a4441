/*
 * Each overridden method reads a Clojure Var from the namespace
 * com.evrinix.useful.logback.pii-scrubber every time it is called, and calls the function found
 * there with this instance as the first argument. Primitive arguments are boxed for that call, and
 * the result is cast back to the Java return type. The namespace is loaded once, when the class
 * initializes. Each constructor then calls the namespace's -init to get the instance's state.
 * Because the Var is read on every call, the namespace can define any subset of the methods and
 * can rebind them at runtime, and the next call picks up the new function.
 */
package com.evrinix.useful.logback;

import ch.qos.logback.classic.pattern.ThrowableHandlingConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.contrib.json.JsonFormatter;
import ch.qos.logback.contrib.json.classic.JsonLayout;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusManager;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

// JSON layout whose methods are implemented by the Clojure namespace
// com.evrinix.useful.logback.pii-scrubber; a method not defined there
// falls back to JsonLayout.
public class PiiScrubber extends JsonLayout {
	/**
	 * Second element of the vector returned by the namespace's -init function.
	 **/
	public final Object state;
	/**
	 * Each Var is interned as private in the namespace, and interning creates it unbound if the
	 * namespace has not defined it yet. These static field initializers run in textual order
	 * before the static block below. So every Var exists before the namespace loads, and loading
	 * then binds whichever functions the namespace defines.
	 */
	private static final Var initVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-init");
	private static final Var mainVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-main");
	private static final Var stopVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-stop");
	private static final Var getTimestampFormatTimezoneIdVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getTimestampFormatTimezoneId");
	private static final Var addTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addTimestamp");
	private static final Var setIncludeMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeMessage");
	private static final Var isIncludeLevelVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeLevel");
	private static final Var getFileHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getFileHeader");
	private static final Var addMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addMap");
	private static final Var setIncludeLoggerNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeLoggerName");
	private static final Var setIncludeLevelVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeLevel");
	private static final Var getStatusManagerVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getStatusManager");
	private static final Var setFileHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setFileHeader");
	private static final Var getPresentationFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getPresentationFooter");
	private static final Var getThrowableProxyConverterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getThrowableProxyConverter");
	private static final Var setIncludeTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeTimestamp");
	private static final Var setIncludeContextNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeContextName");
	private static final Var setContextVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setContext");
	private static final Var isIncludeThreadNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeThreadName");
	private static final Var isIncludeMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeMessage");
	private static final Var toStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toString");
	private static final Var isIncludeExceptionVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeException");
	private static final Var getContentTypeVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getContentType");
	private static final Var getTimestampFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getTimestampFormat");
	private static final Var setPresentationHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setPresentationHeader");
	private static final Var setFieldVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setField");
	private static final Var setJsonFormatterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setJsonFormatter");
	private static final Var isStartedVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isStarted");
	private static final Var startVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-start");
	private static final Var isAppendLineSeparatorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isAppendLineSeparator");
	private static final Var getFileFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getFileFooter");
	private static final Var getPresentationHeaderVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getPresentationHeader");
	private static final Var addInfoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo");
	private static final Var getContextVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getContext");
	private static final Var setMementoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setMemento");
	private static final Var isIncludeLoggerNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeLoggerName");
	private static final Var setThrowableProxyConverterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setThrowableProxyConverter");
	private static final Var formatTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-formatTimestamp");
	private static final Var doLayoutVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-doLayout");
	private static final Var toJsonMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toJsonMap");
	private static final Var getDeclaredOriginVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getDeclaredOrigin");
	private static final Var setAppendLineSeparatorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setAppendLineSeparator");
	private static final Var setIncludeFormattedMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeFormattedMessage");
	private static final Var cloneVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-clone");
	private static final Var addStatusVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addStatus");
	private static final Var setPresentationFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setPresentationFooter");
	private static final Var isIncludeFormattedMessageVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeFormattedMessage");
	private static final Var hashCodeVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-hashCode");
	private static final Var addVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-add");
	private static final Var setIncludeThreadNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeThreadName");
	private static final Var addThrowableInfoVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addThrowableInfo");
	private static final Var setTimestampFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setTimestampFormat");
	private static final Var setIncludeMDCVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeMDC");
	private static final Var addErrorVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError");
	private static final Var addCustomDataToJsonMapVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addCustomDataToJsonMap");
	private static final Var setFileFooterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setFileFooter");
	private static final Var isIncludeTimestampVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeTimestamp");
	private static final Var setTimestampFormatTimezoneIdVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setTimestampFormatTimezoneId");
	private static final Var equalsVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-equals");
	private static final Var isIncludeMDCVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeMDC");
	private static final Var setIncludeExceptionVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-setIncludeException");
	private static final Var getJsonFormatterVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-getJsonFormatter");
	private static final Var formatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-format");
	private static final Var addWarnVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn");
	private static final Var isIncludeContextNameVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-isIncludeContextName");
	private static final Var createDateFormatVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-createDateFormat");
	/**
	 * The seven Vars from here on have a parameter-type suffix and serve the overloaded addInfo,
	 * addError, addWarn and toJsonMap methods. Each one is checked before the plain-named Var of
	 * the same method.
	 */
	private static final Var addInfoStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo-String-Throwable");
	private static final Var addInfoStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addInfo-String");
	private static final Var toJsonMapILoggingEventVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-toJsonMap-ILoggingEvent");
	private static final Var addErrorStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError-String-Throwable");
	private static final Var addErrorStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addError-String");
	private static final Var addWarnStringVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn-String");
	private static final Var addWarnStringThrowableVar = Var.internPrivate("com.evrinix.useful.logback.pii-scrubber", "-addWarn-String-Throwable");
	static {
		try {
			// Loads the namespace from its classpath resource, found relative to this class; the
			// resource path uses underscores where the namespace name has hyphens.
			Util.loadWithClass("/com/evrinix/useful/logback/pii_scrubber", PiiScrubber.class);
		} catch (Exception e) {
			// Any failure while loading becomes an ExceptionInInitializerError, which leaves the
			// class unusable; later attempts to use it fail with NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * JsonLayout's constructor runs first, before state is assigned. Any dispatched method that
	 * runs during that constructor would therefore see state as null.
	 */
	public PiiScrubber() {
		super();
		// -init is required: if its Var is unbound or bound to nil, the constructor throws, so no
		// instance can exist without it.
		Object init = initVar.isBound() ? initVar.get() : null;
		if (init == null)
			throw new UnsupportedOperationException("com.evrinix.useful.logback.pii-scrubber/-init not defined");
		// -init is called with no arguments and must return an indexable value with at least two
		// elements, of which only index 1 is kept. For example, if -init returns [nil {:count 0}],
		// state becomes {:count 0}. Because state is final, any later change has to happen inside
		// the object it refers to.
		this.state = RT.nth(((IFn) init).invoke(), 1);
	}
	/**
	 * Two Vars can answer here. The suffixed -toJsonMap-ILoggingEvent wins when it is bound to a
	 * non-nil value, then plain -toJsonMap is tried, and JsonLayout builds the map only when
	 * neither one supplies a function.
	 */
	public Map toJsonMap(ILoggingEvent event) {
		IFn f;
		// The value found is cast to IFn. A Var bound to something that is not a function fails
		// here with ClassCastException instead of falling back, and the same cast appears in every
		// method. The handler must return a Map or nil.
		if ((f = (IFn) (toJsonMapILoggingEventVar.isBound() && toJsonMapILoggingEventVar.get() != null ? toJsonMapILoggingEventVar.get() : (toJsonMapVar.isBound() ? toJsonMapVar.get() : null))) != null)
			return (Map) f.invoke(this, event);
		return super.toJsonMap(event);
	}
	/**
	 * As in every method that checks a single Var, a Var bound to nil counts as undefined, so the
	 * inherited setter runs. The handler's return value is ignored.
	 */
	public void setPresentationFooter(String presentationFooter) {
		IFn f;
		if ((f = (IFn) (setPresentationFooterVar.isBound() ? setPresentationFooterVar.get() : null)) != null)
			f.invoke(this, presentationFooter);
		else
			super.setPresentationFooter(presentationFooter);
	}
	/**
	 * The boolean include flag reaches the handler as Boolean.TRUE or Boolean.FALSE. map is passed
	 * as the same reference, so any entry the handler puts into it is visible to the caller.
	 */
	public void add(String key, boolean include, String value, Map map) {
		IFn f;
		if ((f = (IFn) (addVar.isBound() ? addVar.get() : null)) != null)
			f.invoke(this, key, include ? Boolean.TRUE : Boolean.FALSE, value, map);
		else
			super.add(key, include, value, map);
	}
	/**
	 * The handler's result is cast to Boolean and unboxed. Returning nil throws
	 * NullPointerException and returning, say, a number throws ClassCastException, so Clojure
	 * truthiness is not enough. The same holds for every is-prefixed method and for equals.
	 */
	public boolean isIncludeException() {
		IFn f;
		if ((f = (IFn) (isIncludeExceptionVar.isBound() ? isIncludeExceptionVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeException();
	}
	/**
	 * -addWarn-String is tried first when it is bound and non-nil, then the shared -addWarn. A
	 * function in -addWarn must accept both (this, msg) and (this, msg, t) if it is to serve both
	 * overloads.
	 */
	public void addWarn(String msg) {
		IFn f;
		if ((f = (IFn) (addWarnStringVar.isBound() && addWarnStringVar.get() != null ? addWarnStringVar.get() : (addWarnVar.isBound() ? addWarnVar.get() : null))) != null)
			f.invoke(this, msg);
		else
			super.addWarn(msg);
	}
	public void setIncludeMDC(boolean includeMDC) {
		IFn f;
		if ((f = (IFn) (setIncludeMDCVar.isBound() ? setIncludeMDCVar.get() : null)) != null)
			f.invoke(this, includeMDC ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeMDC(includeMDC);
	}
	public void setIncludeException(boolean includeException) {
		IFn f;
		if ((f = (IFn) (setIncludeExceptionVar.isBound() ? setIncludeExceptionVar.get() : null)) != null)
			f.invoke(this, includeException ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeException(includeException);
	}
	public boolean isIncludeContextName() {
		IFn f;
		if ((f = (IFn) (isIncludeContextNameVar.isBound() ? isIncludeContextNameVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeContextName();
	}
	/**
	 * The String cast lets nil through, so a handler returning nil gives callers a null header.
	 */
	public String getPresentationHeader() {
		IFn f;
		if ((f = (IFn) (getPresentationHeaderVar.isBound() ? getPresentationHeaderVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getPresentationHeader();
	}
	public boolean isIncludeLevel() {
		IFn f;
		if ((f = (IFn) (isIncludeLevelVar.isBound() ? isIncludeLevelVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeLevel();
	}
	public void setIncludeLoggerName(boolean includeLoggerName) {
		IFn f;
		if ((f = (IFn) (setIncludeLoggerNameVar.isBound() ? setIncludeLoggerNameVar.get() : null)) != null)
			f.invoke(this, includeLoggerName ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeLoggerName(includeLoggerName);
	}
	/**
	 * A -start function replaces JsonLayout's start instead of wrapping it. Whatever the inherited
	 * start sets up is skipped unless that function arranges it.
	 */
	public void start() {
		IFn f;
		if ((f = (IFn) (startVar.isBound() ? startVar.get() : null)) != null)
			f.invoke(this);
		else
			super.start();
	}
	public void setIncludeTimestamp(boolean includeTimestamp) {
		IFn f;
		if ((f = (IFn) (setIncludeTimestampVar.isBound() ? setIncludeTimestampVar.get() : null)) != null)
			f.invoke(this, includeTimestamp ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeTimestamp(includeTimestamp);
	}
	public String getTimestampFormatTimezoneId() {
		IFn f;
		if ((f = (IFn) (getTimestampFormatTimezoneIdVar.isBound() ? getTimestampFormatTimezoneIdVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getTimestampFormatTimezoneId();
	}
	/**
	 * This overload reuses the -addWarn fallback, called with three arguments: this, msg and t.
	 */
	public void addWarn(String msg, Throwable t) {
		IFn f;
		if ((f = (IFn) (addWarnStringThrowableVar.isBound() && addWarnStringThrowableVar.get() != null ? addWarnStringThrowableVar.get() : (addWarnVar.isBound() ? addWarnVar.get() : null))) != null)
			f.invoke(this, msg, t);
		else
			super.addWarn(msg, t);
	}
	/**
	 * -equals and -hashCode are looked up separately. If -equals is defined, -hashCode has to
	 * agree with it to keep the Object contract that hash-based collections rely on.
	 */
	public boolean equals(Object o) {
		IFn f;
		if ((f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null)) != null)
			return ((Boolean) f.invoke(this, o)).booleanValue();
		return super.equals(o);
	}
	public String getTimestampFormat() {
		IFn f;
		if ((f = (IFn) (getTimestampFormatVar.isBound() ? getTimestampFormatVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getTimestampFormat();
	}
	public void setPresentationHeader(String presentationHeader) {
		IFn f;
		if ((f = (IFn) (setPresentationHeaderVar.isBound() ? setPresentationHeaderVar.get() : null)) != null)
			f.invoke(this, presentationHeader);
		else
			super.setPresentationHeader(presentationHeader);
	}
	public boolean isStarted() {
		IFn f;
		if ((f = (IFn) (isStartedVar.isBound() ? isStartedVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isStarted();
	}
	/**
	 * The handler receives the raw pattern string and must return a DateFormat or nil; any other
	 * type fails the cast.
	 */
	public DateFormat createDateFormat(String pattern) {
		IFn f;
		if ((f = (IFn) (createDateFormatVar.isBound() ? createDateFormatVar.get() : null)) != null)
			return (DateFormat) f.invoke(this, pattern);
		return super.createDateFormat(pattern);
	}
	/**
	 * The handler's result is returned with no cast, so callers get whatever object -clone
	 * produces.
	 */
	public Object clone() throws CloneNotSupportedException {
		IFn f;
		if ((f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null)) != null)
			return f.invoke(this);
		return super.clone();
	}
	public boolean isIncludeThreadName() {
		IFn f;
		if ((f = (IFn) (isIncludeThreadNameVar.isBound() ? isIncludeThreadNameVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeThreadName();
	}
	public void setTimestampFormatTimezoneId(String timestampFormatTimezoneId) {
		IFn f;
		if ((f = (IFn) (setTimestampFormatTimezoneIdVar.isBound() ? setTimestampFormatTimezoneIdVar.get() : null)) != null)
			f.invoke(this, timestampFormatTimezoneId);
		else
			super.setTimestampFormatTimezoneId(timestampFormatTimezoneId);
	}
	public void setTimestampFormat(String timestampFormat) {
		IFn f;
		if ((f = (IFn) (setTimestampFormatVar.isBound() ? setTimestampFormatVar.get() : null)) != null)
			f.invoke(this, timestampFormat);
		else
			super.setTimestampFormat(timestampFormat);
	}
	public void setIncludeMessage(boolean includeMessage) {
		IFn f;
		if ((f = (IFn) (setIncludeMessageVar.isBound() ? setIncludeMessageVar.get() : null)) != null)
			f.invoke(this, includeMessage ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeMessage(includeMessage);
	}
	/**
	 * -getJsonFormatter and -setJsonFormatter are looked up independently. If only the getter is
	 * defined, a formatter stored through the inherited setter is not what this method reports.
	 */
	public JsonFormatter getJsonFormatter() {
		IFn f;
		if ((f = (IFn) (getJsonFormatterVar.isBound() ? getJsonFormatterVar.get() : null)) != null)
			return (JsonFormatter) f.invoke(this);
		return super.getJsonFormatter();
	}
	/**
	 * The long timestamp is boxed with Numbers.num before the call, so the handler receives a Long
	 * with the same millisecond value.
	 */
	public String formatTimestamp(long timestamp) {
		IFn f;
		if ((f = (IFn) (formatTimestampVar.isBound() ? formatTimestampVar.get() : null)) != null)
			return (String) f.invoke(this, Numbers.num(timestamp));
		return super.formatTimestamp(timestamp);
	}
	public boolean isIncludeFormattedMessage() {
		IFn f;
		if ((f = (IFn) (isIncludeFormattedMessageVar.isBound() ? isIncludeFormattedMessageVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeFormattedMessage();
	}
	public boolean isIncludeTimestamp() {
		IFn f;
		if ((f = (IFn) (isIncludeTimestampVar.isBound() ? isIncludeTimestampVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeTimestamp();
	}
	public void setThrowableProxyConverter(ThrowableHandlingConverter throwableProxyConverter) {
		IFn f;
		if ((f = (IFn) (setThrowableProxyConverterVar.isBound() ? setThrowableProxyConverterVar.get() : null)) != null)
			f.invoke(this, throwableProxyConverter);
		else
			super.setThrowableProxyConverter(throwableProxyConverter);
	}
	public String getFileHeader() {
		IFn f;
		if ((f = (IFn) (getFileHeaderVar.isBound() ? getFileHeaderVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getFileHeader();
	}
	/**
	 * The handler receives the field map being built and the event. Entries it adds land in the
	 * caller's map by reference, and its return value is discarded.
	 */
	public void addCustomDataToJsonMap(Map map, ILoggingEvent event) {
		IFn f;
		if ((f = (IFn) (addCustomDataToJsonMapVar.isBound() ? addCustomDataToJsonMapVar.get() : null)) != null)
			f.invoke(this, map, event);
		else
			super.addCustomDataToJsonMap(map, event);
	}
	/**
	 * Returns the handler's result uncast, matching the inherited Object return type.
	 */
	public Object getDeclaredOrigin() {
		IFn f;
		if ((f = (IFn) (getDeclaredOriginVar.isBound() ? getDeclaredOriginVar.get() : null)) != null)
			return f.invoke(this);
		return super.getDeclaredOrigin();
	}
	/**
	 * Boxing follows the same pattern as add: writeThrowableInfo arrives as a Boolean, while event
	 * and map pass through unchanged.
	 */
	public void addThrowableInfo(String name, boolean writeThrowableInfo, ILoggingEvent event, Map map) {
		IFn f;
		if ((f = (IFn) (addThrowableInfoVar.isBound() ? addThrowableInfoVar.get() : null)) != null)
			f.invoke(this, name, writeThrowableInfo ? Boolean.TRUE : Boolean.FALSE, event, map);
		else
			super.addThrowableInfo(name, writeThrowableInfo, event, map);
	}
	/**
	 * -getContext and -setContext are looked up independently. Defining only one splits reads from
	 * writes: the inherited setter stores a context while the Clojure getter decides what is
	 * returned.
	 */
	public Context getContext() {
		IFn f;
		if ((f = (IFn) (getContextVar.isBound() ? getContextVar.get() : null)) != null)
			return (Context) f.invoke(this);
		return super.getContext();
	}
	public void setIncludeLevel(boolean includeLevel) {
		IFn f;
		if ((f = (IFn) (setIncludeLevelVar.isBound() ? setIncludeLevelVar.get() : null)) != null)
			f.invoke(this, includeLevel ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeLevel(includeLevel);
	}
	public ThrowableHandlingConverter getThrowableProxyConverter() {
		IFn f;
		if ((f = (IFn) (getThrowableProxyConverterVar.isBound() ? getThrowableProxyConverterVar.get() : null)) != null)
			return (ThrowableHandlingConverter) f.invoke(this);
		return super.getThrowableProxyConverter();
	}
	public boolean isIncludeLoggerName() {
		IFn f;
		if ((f = (IFn) (isIncludeLoggerNameVar.isBound() ? isIncludeLoggerNameVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeLoggerName();
	}
	/**
	 * Tries -addError-String-Throwable first, then the shared -addError with three arguments.
	 * -addError-String is never checked here, so a function defined only there does not handle
	 * this overload, and JsonLayout's addError runs instead.
	 */
	public void addError(String msg, Throwable t) {
		IFn f;
		if ((f = (IFn) (addErrorStringThrowableVar.isBound() && addErrorStringThrowableVar.get() != null ? addErrorStringThrowableVar.get() : (addErrorVar.isBound() ? addErrorVar.get() : null))) != null)
			f.invoke(this, msg, t);
		else
			super.addError(msg, t);
	}
	public String getPresentationFooter() {
		IFn f;
		if ((f = (IFn) (getPresentationFooterVar.isBound() ? getPresentationFooterVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getPresentationFooter();
	}
	/**
	 * The content type comes from the handler when one is bound; the String cast accepts nil.
	 */
	public String getContentType() {
		IFn f;
		if ((f = (IFn) (getContentTypeVar.isBound() ? getContentTypeVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getContentType();
	}
	public boolean isIncludeMessage() {
		IFn f;
		if ((f = (IFn) (isIncludeMessageVar.isBound() ? isIncludeMessageVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeMessage();
	}
	public void setFileFooter(String fileFooter) {
		IFn f;
		if ((f = (IFn) (setFileFooterVar.isBound() ? setFileFooterVar.get() : null)) != null)
			f.invoke(this, fileFooter);
		else
			super.setFileFooter(fileFooter);
	}
	public void setAppendLineSeparator(boolean appendLineSeparator) {
		IFn f;
		if ((f = (IFn) (setAppendLineSeparatorVar.isBound() ? setAppendLineSeparatorVar.get() : null)) != null)
			f.invoke(this, appendLineSeparator ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setAppendLineSeparator(appendLineSeparator);
	}
	/**
	 * The one-argument counterpart: -addError-String is tried first, then -addError called with
	 * (this, msg).
	 */
	public void addError(String msg) {
		IFn f;
		if ((f = (IFn) (addErrorStringVar.isBound() && addErrorStringVar.get() != null ? addErrorStringVar.get() : (addErrorVar.isBound() ? addErrorVar.get() : null))) != null)
			f.invoke(this, msg);
		else
			super.addError(msg);
	}
	public String getFileFooter() {
		IFn f;
		if ((f = (IFn) (getFileFooterVar.isBound() ? getFileFooterVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.getFileFooter();
	}
	public String toString() {
		IFn f;
		if ((f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null)) != null)
			return (String) f.invoke(this);
		return super.toString();
	}
	/**
	 * As with start, a -stop function replaces the inherited stop instead of running before or
	 * after it.
	 */
	public void stop() {
		IFn f;
		if ((f = (IFn) (stopVar.isBound() ? stopVar.get() : null)) != null)
			f.invoke(this);
		else
			super.stop();
	}
	/**
	 * writeMap is boxed to a Boolean, and both maps are passed to the handler as references, in
	 * the order received.
	 */
	public void addMap(String name, boolean writeMap, Map map, Map json) {
		IFn f;
		if ((f = (IFn) (addMapVar.isBound() ? addMapVar.get() : null)) != null)
			f.invoke(this, name, writeMap ? Boolean.TRUE : Boolean.FALSE, map, json);
		else
			super.addMap(name, writeMap, map, json);
	}
	public void setFileHeader(String fileHeader) {
		IFn f;
		if ((f = (IFn) (setFileHeaderVar.isBound() ? setFileHeaderVar.get() : null)) != null)
			f.invoke(this, fileHeader);
		else
			super.setFileHeader(fileHeader);
	}
	/**
	 * Tries -addInfo-String-Throwable, then the shared -addInfo with three arguments. A function
	 * defined only in -addInfo-String does not handle this overload.
	 */
	public void addInfo(String msg, Throwable t) {
		IFn f;
		if ((f = (IFn) (addInfoStringThrowableVar.isBound() && addInfoStringThrowableVar.get() != null ? addInfoStringThrowableVar.get() : (addInfoVar.isBound() ? addInfoVar.get() : null))) != null)
			f.invoke(this, msg, t);
		else
			super.addInfo(msg, t);
	}
	public void setIncludeThreadName(boolean includeThreadName) {
		IFn f;
		if ((f = (IFn) (setIncludeThreadNameVar.isBound() ? setIncludeThreadNameVar.get() : null)) != null)
			f.invoke(this, includeThreadName ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeThreadName(includeThreadName);
	}
	/**
	 * The Date and DateFormat reach the handler as given; the result must be a String or nil.
	 */
	public String format(Date d, DateFormat df) {
		IFn f;
		if ((f = (IFn) (formatVar.isBound() ? formatVar.get() : null)) != null)
			return (String) f.invoke(this, d, df);
		return super.format(d, df);
	}
	/**
	 * The handler must return a StatusManager or nil; the cast rejects any other type.
	 */
	public StatusManager getStatusManager() {
		IFn f;
		if ((f = (IFn) (getStatusManagerVar.isBound() ? getStatusManagerVar.get() : null)) != null)
			return (StatusManager) f.invoke(this);
		return super.getStatusManager();
	}
	public void setContext(Context context) {
		IFn f;
		if ((f = (IFn) (setContextVar.isBound() ? setContextVar.get() : null)) != null)
			f.invoke(this, context);
		else
			super.setContext(context);
	}
	/**
	 * The handler may return any Number, but intValue keeps only its low 32 bits. A Clojure result
	 * of 4294967297 becomes 1, and 2147483648 becomes -2147483648.
	 */
	public int hashCode() {
		IFn f;
		if ((f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null)) != null)
			return ((Number) f.invoke(this)).intValue();
		return super.hashCode();
	}
	public void setIncludeContextName(boolean includeContextName) {
		IFn f;
		if ((f = (IFn) (setIncludeContextNameVar.isBound() ? setIncludeContextNameVar.get() : null)) != null)
			f.invoke(this, includeContextName ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeContextName(includeContextName);
	}
	public boolean isIncludeMDC() {
		IFn f;
		if ((f = (IFn) (isIncludeMDCVar.isBound() ? isIncludeMDCVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isIncludeMDC();
	}
	/**
	 * Both primitives are boxed: include becomes a Boolean, and timestamp goes through
	 * Numbers.num, so 1000L arrives as the Long 1000.
	 */
	public void addTimestamp(String key, boolean include, long timestamp, Map map) {
		IFn f;
		if ((f = (IFn) (addTimestampVar.isBound() ? addTimestampVar.get() : null)) != null)
			f.invoke(this, key, include ? Boolean.TRUE : Boolean.FALSE, Numbers.num(timestamp), map);
		else
			super.addTimestamp(key, include, timestamp, map);
	}
	public boolean isAppendLineSeparator() {
		IFn f;
		if ((f = (IFn) (isAppendLineSeparatorVar.isBound() ? isAppendLineSeparatorVar.get() : null)) != null)
			return ((Boolean) f.invoke(this)).booleanValue();
		return super.isAppendLineSeparator();
	}
	/**
	 * The Status object is passed to the handler unchanged. When -addStatus is defined, statuses
	 * passed to this method skip the inherited addStatus entirely.
	 */
	public void addStatus(Status status) {
		IFn f;
		if ((f = (IFn) (addStatusVar.isBound() ? addStatusVar.get() : null)) != null)
			f.invoke(this, status);
		else
			super.addStatus(status);
	}
	public void setJsonFormatter(JsonFormatter jsonFormatter) {
		IFn f;
		if ((f = (IFn) (setJsonFormatterVar.isBound() ? setJsonFormatterVar.get() : null)) != null)
			f.invoke(this, jsonFormatter);
		else
			super.setJsonFormatter(jsonFormatter);
	}
	/**
	 * A -doLayout function replaces the whole layout step. To reuse JsonLayout's formatting from
	 * inside it, call superDoLayout, because calling doLayout on this object would dispatch back
	 * to -doLayout and recurse.
	 */
	public String doLayout(ILoggingEvent event) {
		IFn f;
		if ((f = (IFn) (doLayoutVar.isBound() ? doLayoutVar.get() : null)) != null)
			return (String) f.invoke(this, event);
		return super.doLayout(event);
	}
	/**
	 *	Calls JsonLayout's doLayout directly, bypassing any -doLayout
	 *	defined in the Clojure namespace.
	 */
	public String superDoLayout(ILoggingEvent eventObject) {
		// This call reaches the inherited code directly. Methods that code calls on this object
		// are still virtual calls, so they go through the dispatching overrides in this class.
		return super.doLayout(eventObject);
	}
	/**
	 * -addInfo-String is tried first, then -addInfo called with (this, msg).
	 */
	public void addInfo(String msg) {
		IFn f;
		if ((f = (IFn) (addInfoStringVar.isBound() && addInfoStringVar.get() != null ? addInfoStringVar.get() : (addInfoVar.isBound() ? addInfoVar.get() : null))) != null)
			f.invoke(this, msg);
		else
			super.addInfo(msg);
	}
	public void setIncludeFormattedMessage(boolean includeFormattedMessage) {
		IFn f;
		if ((f = (IFn) (setIncludeFormattedMessageVar.isBound() ? setIncludeFormattedMessageVar.get() : null)) != null)
			f.invoke(this, includeFormattedMessage ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setIncludeFormattedMessage(includeFormattedMessage);
	}
	/**
	 *	Handled only by the Clojure namespace; fails when -setField is not defined.
	 **/
	public void setField(String key) {
		// The key goes to the handler unchanged and any return value is dropped. A Var bound to
		// nil throws just as an unbound one does.
		IFn f;
		if ((f = (IFn) (setFieldVar.isBound() ? setFieldVar.get() : null)) != null)
			f.invoke(this, key);
		else
			throw new UnsupportedOperationException("setField (com.evrinix.useful.logback.pii-scrubber/-setField not defined?)");
	}
	/**
	 *	Handled only by the Clojure namespace; fails when -setMemento is not defined.
	 **/
	public void setMemento(String memento) {
		// Works the same way as setField, with the memento string passed unchanged and a nil
		// binding treated as missing.
		IFn f;
		if ((f = (IFn) (setMementoVar.isBound() ? setMementoVar.get() : null)) != null)
			f.invoke(this, memento);
		else
			throw new UnsupportedOperationException("setMemento (com.evrinix.useful.logback.pii-scrubber/-setMemento not defined?)");
	}
	/**
	 * Runs without creating an instance, so -init is not called and -main receives only the
	 * command-line strings, not this.
	 */
	public static void main(String[] args) {
		IFn f;
		// RT.seq spreads args into separate arguments, so two command-line strings call -main with
		// two arguments, and an empty array calls it with none.
		if ((f = (IFn) (mainVar.isBound() ? mainVar.get() : null)) != null)
			f.applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException("com.evrinix.useful.logback.pii-scrubber/-main not defined");
	}
	
}
