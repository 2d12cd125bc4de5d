/*
 * Reads the tail of the system ANR trace file, picks out the main-thread stack of a process that
 * matches a registered SDK, and uploads it as a report. collectAnrTraces stores scanned lines in a
 * ten-slot ring buffer held in static fields. It then passes the joined text to sendReport, which
 * wraps it with SDK and device fields into a JSON fragment and submits it. uploadTypeD and
 * uploadTypeB keep an upload policy behind a weak reference and hand it to uploadReport, which
 * configures a request and calls LogUploader.upload. Because the scan state is static, each scan
 * overwrites what the previous one left.
 */
package app.report;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * Scan state lives in static fields; collectAnrTraces clears it before each scan.
 */
public final class AnrReporter {
	/**
	 * Counts lines stored after the matching line; the scan stops once this reaches 5.
	 */
	public static int lineCount = 0;
	public static boolean pidFound = false;
	/**
	 * Holds the ten most recently stored main-thread lines, with traceIndex as the next slot to
	 * write, wrapping from 9 back to 0.
	 */
	public static String[] traceLines = new String[10];
	public static int traceIndex = 0;
	/**
	 * The SDK whose match key matched a trace line; a report is sent only when this is set.
	 */
	public static SdkInfo currentProcess;
	public static boolean enabled = true;

	/**
	 * Cached policy for category "d"; being weak, it may be collected and is then rebuilt on the
	 * next uploadTypeD call.
	 */
	public static WeakReference<UploadPolicy> cacheRefA;

	/**
	 * Cached policy for category "b", rebuilt by uploadTypeB the same way.
	 */
	public static WeakReference<UploadPolicy> cacheRefB;

	/**
	 * 从文件中提取ANR日志
	 */
	public static void collectAnrTraces( final Context context) {
		// 过滤没有被注册的实例
		List<SdkInfo> floatActiveProcessList = SdkRegistry.registeredSdks;
		// The list is read again while holding the main Looper's monitor; if that throws, the
		// earlier unsynchronized read is kept.
		try {
			synchronized (Looper.getMainLooper()) {
				floatActiveProcessList = SdkRegistry.registeredSdks;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// With no registered SDKs nothing could match, so the file is never opened and the
		// previous scan's static state stays as it was.
		if ((floatActiveProcessList == null) || (floatActiveProcessList.size() == 0)) {
			return;
		}

		String traceContent = null;
		lineCount = 0;
		pidFound = false;
		traceLines = new String[10];
		traceIndex = 0;
		currentProcess = null;

		FileInputStream fileInputStream = null;
		LineReader tracefileReader = null;
		try {
			File traceFile = new File("/data/anr/traces.txt");
			if (!traceFile.exists()) {
				return;
			}
			fileInputStream = new FileInputStream( traceFile);
			// 每次进行1M的尾部切割
			int available = fileInputStream.available();
			// Only the last 1024000 bytes are read: with 1,500,000 available, 476,000 are skipped
			// first.
			if (available > 1024000) {
				fileInputStream.skip(available - 1024000);
			}
			tracefileReader = new LineReader(fileInputStream, TextCharsets.DEFAULT);
			try {
				// 遇到pid后跳到"main"线程开始收集，
				// 匹配到已注册的进程后再收集5行为止
				boolean mainThreadFound = false;
				while (true) {
					String lineContent = tracefileReader.readLine().trim();
					// A line mentioning "pid" starts a process block; lines are then skipped up to
					// the one starting with "main" in quotes, which becomes the first stored line.
					if (lineContent.contains("pid")) {
						while (lineContent.startsWith("\"main\"") != true) {
							lineContent = tracefileReader.readLine();
						}
						mainThreadFound = true;
					}

					// A blank line after the main thread header ends the whole scan, even when no
					// SDK has matched yet.
					if ("".equals(lineContent) && mainThreadFound) {
						break;
					}

					if (mainThreadFound) { // 已进入main线程的堆栈信息

						// 将日志放在循环数组中，并记录一个插入的位置。
						// 最后检索数组，获取全部数据记录下来
						try {
							// Writes wrap around, so the eleventh line overwrites slot 0 and at
							// most the ten latest lines survive.
							if (traceIndex > 9) {
								traceIndex = 0;
							}
							traceLines[traceIndex] = lineContent;
							traceIndex += 1;
						} catch (Throwable e) {
							ErrorLogger.logError(e, "alg", "aDa");
						}
						// The check runs after storing, so the line that finds lineCount at 5 is
						// kept too: the matching line plus the six after it are stored.
						if (lineCount == 5) {
							break;
						}

						// 如果没有找到进程，就开始查找进程。一旦找到就不进这段了。
						if (!pidFound) {
							// Each line is tested against every registered SDK's match key; the
							// first match wins, and later lines only advance lineCount.
							for (SdkInfo process : floatActiveProcessList) {
								pidFound = SdkRegistry.matches(process.getMatchKey(), lineContent);
								if (pidFound) {
									currentProcess = process;
									break;
								}
							}
						} else {
							lineCount += 1;
						}
					}
				}
			} catch (EOFException e) {
				// 已读到文件末尾
			}
		} catch (FileNotFoundException e) {
			// 文件无法打开时忽略
		} catch (Throwable e) {
			ErrorLogger.logError(e, "alg", "getA");
		} finally {
			// The reader is closed before the stream it wraps; each close has its own try, so one
			// failure does not skip the other.
			try {
				if (tracefileReader != null) {
					tracefileReader.close();
				}
			} catch (Throwable e) {
				ErrorLogger.logError(e, "alg", "getA");
			}
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (Throwable e) {
				ErrorLogger.logError(e, "alg", "getA");
			}
		}
		// 匹配到进程后，按插入顺序拼接循环数组中的日志
		if (pidFound) {
			StringBuilder traceLineBuilder = new StringBuilder();
			// 整合
			try {
				// Joins oldest to newest: with traceIndex 3 after 13 stored lines, slots 3 to 9
				// come first, then 0 to 2. No separator is added between lines.
				for (int i = traceIndex; (i < 10) && (i <= 9); i++) {
					traceLineBuilder.append(traceLines[i]);
				}
				for (int j = 0; j < traceIndex; j++) {
					traceLineBuilder.append(traceLines[j]);
				}
			} catch (Throwable e) {
				ErrorLogger.logError(e, "alg", "gLI");
			}
			traceContent = traceLineBuilder.toString();
		}

		// 如果固有进程匹配成功，就补充信息并上传ANR日志
		if (traceContent != null && !"".equals( traceContent)) {
			if (currentProcess != null) {
				// Type 2 selects log category "d" in sendReport.
				sendReport( context, currentProcess, 2, "ANR", traceContent);
			}
		}
	}

	public static void sendReport( Context context, SdkInfo process,
	                                int type, 
	                                String exceptionName, String exceptoinDescription) {


		String time = CommonUtils.formatTime(
				System.currentTimeMillis(), "yyyyMMdd HH:mm:ss:SSS");

		// Builds the key/value body without outer braces. Each device lookup has its own try, so a
		// failure leaves -1 or an empty string in that field instead of dropping the report.
		StringBuilder extraInfoBuilder = new StringBuilder();
		try {

			extraInfoBuilder.append( "\"sim\":\"");
			extraInfoBuilder.append("");

			extraInfoBuilder.append( "\",\"sdkversion\":\"");
			extraInfoBuilder.append( process.getSdkVersion());

			extraInfoBuilder.append( "\",\"product\":\"");
			extraInfoBuilder.append( process.getProduct());

			extraInfoBuilder.append( "\",\"ed\":\"");
			extraInfoBuilder.append( process.getExtraData());

			extraInfoBuilder.append( "\",\"nt\":\"");
			int type2 = -1;
			try {
				type2 = DeviceInfo.getNetworkType(context);

			} catch (Throwable e) {
				e.printStackTrace();
			}
			extraInfoBuilder.append( type2);

			extraInfoBuilder.append( "\",\"np\":\"");
			String netCountry = "";
			try {
				netCountry = DeviceInfo.getNetworkOperator( context);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			extraInfoBuilder.append( netCountry);

			String mnc = "";
			extraInfoBuilder.append( "\",\"mnc\":\"");
			extraInfoBuilder.append(mnc);

			// 获取ant
			int antType = -1;
			extraInfoBuilder.append( "\",\"ant\":\"");
			try {
				antType = DeviceInfo.getActiveNetworkType( context);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			extraInfoBuilder.append( antType);

			extraInfoBuilder.append("\"");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		String eks = extraInfoBuilder.toString();
		try {
			AppInfo.initialize( context);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		// Timestamp, type, class name and detail follow the device fields after a comma, giving a
		// brace-less JSON fragment that ends with the detail value.
		String jsonString = new StringBuffer()
				.append( eks).append( ",\"timestamp\":\"")
				.append( time).append( "\",\"et\":\"")
				.append( type).append( "\",\"classname\":\"")
				.append( exceptionName).append( "\",")
				.append( "\"detail\":\"")
				// Backslashes and quotes are escaped; line breaks become <br/> below.
				.append( exceptoinDescription.replace( "\\", "\\\\").replace( "\"", "\\\"")).append( "\"")
				.toString();

		if (jsonString != null && !"".equals( jsonString)) {
			byte[] b = null;
			try {
				// The digest of the raw description, hex-encoded as eb, is sent alongside the
				// payload; if hashing throws, an empty array is encoded instead.
				b = HashUtils.digest( exceptoinDescription);
			} catch (Throwable e1) {
				e1.printStackTrace();
				b = new byte[0];
			}
			String[] stringTable = CommonUtils.STRING_TABLE;
			String eb = null;
			try {
				eb = CommonUtils.toHexString(b);
			} catch (Throwable t) {
				ExceptionRecorder.record(t, "ut", "csb2h");
			}

			String logType = "";
			// Type 1 maps to "b", 2 to "d" and 0 to "c"; any other type returns without uploading.
			if (type == 1) {
				Vector<SdkInfo> registered = SdkRegistry.registeredSdks;
				logType = "b";
			} else if (type == 2) {
				Vector<SdkInfo> registered = SdkRegistry.registeredSdks;
				logType = "d";
			} else if (type == 0) {
				Vector<SdkInfo> registered = SdkRegistry.registeredSdks;
				logType = "c";
			} else {

				return;
			}

			// 发送内容
			UploadRequest connField = UploadRequests.create();
			// 加载配置
			UploadRequests.configure( context, connField, logType, 4096000, "1");
			// 创建编码器
			if (connField.encoder == null) {
				// A default encoder chain is set only when configuration left the request without
				// one.
				connField.encoder = new ReportEncoder(new XorEncoder(new GzipEncoder(new AesEncoder())));
			}
			try {
				// Line breaks in the finished text become <br/> before conversion to bytes; any
				// failure from submit is ignored.
				LogUploader.submit( eb, CommonUtils.toBytes(
						jsonString.replaceAll( "\n", "<br/>")), connField);
			} catch (Throwable ignored) {
			}
		}
	}

	public static void uploadReport( final Context c, final UploadPolicy reportRef,
	                                 final String category) {

		com.amap.api.col.s.i0_2.d.a(new BackgroundTask() {
			@Override
			public final void execute() {
				try {
					// The class lock makes concurrent tasks configure and upload one request at a
					// time.
					synchronized (AnrReporter.class) {
						UploadRequest requester = UploadRequests.create();
						// 加载配置
						UploadRequests.configure( c, requester, category, 4096000, "1");
						requester.policy = reportRef;
						// The network stack is built only when the configured request has none: a
						// BaseNetwork with Xor, Gzip and AES encoders, a format string and app and
						// device fields, wrapped in a RetryNetwork.
						if (requester.network == null) {
							Context context = c;
							LoggingProvider loggingProvider = new LoggingProvider();

							AesEncoder aes = new AesEncoder();
							GzipEncoder gzip = new GzipEncoder(aes);
							XorEncoder xor = new XorEncoder(gzip);

							BaseNetwork baseNet = new BaseNetwork(loggingProvider, xor,
									"QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi",
									new Object[]{AppInfo.getApiKey(context), "",
											DeviceInfo.getDeviceId(context),
											AppInfo.getPackageName(context), Build.MODEL,
											AppInfo.getAppName(context),
											AppInfo.getAppVersion(context),
											Build.VERSION.RELEASE});

							RetryNetwork retryNet = new RetryNetwork(baseNet);
							requester.network = retryNet;
						}
						// 3600000 ms is one hour.
						requester.interval = 3600000;
						LogUploader.upload( requester);
					}
				} catch (Throwable e) {
					ErrorLogger.logError(e, "lg", "pul");
				}
			}
		});

	}

	public static void uploadTypeD( Context c) {
		// If no policy was cached or it has been collected, a new TimedUploadPolicy with a
		// one-hour period and key "hKey" is cached.
		Reference ref = cacheRefA;
		if ((ref == null) || (ref.get() == null)) {

			cacheRefA = new WeakReference<UploadPolicy>(new TimedUploadPolicy(c,
					3600000, "hKey", new PolicyChecker(c)));
		}
		UploadPolicy reportRef = cacheRefA.get();
		Vector<SdkInfo> registered = SdkRegistry.registeredSdks;
		uploadReport( c, reportRef, "d");
	}

	public static void uploadTypeB( Context c) {
		// Same caching as uploadTypeD, using key "gKey" and category "b".
		Reference ref = cacheRefB;
		if ((ref == null) || (ref.get() == null)) {

			cacheRefB = new WeakReference<UploadPolicy>(new TimedUploadPolicy(c,
					3600000, "gKey", new PolicyChecker(c)));
		}
		UploadPolicy reportRef = cacheRefB.get();
		Vector<SdkInfo> registered = SdkRegistry.registeredSdks;
		uploadReport( c, reportRef, "b");
	}

}
