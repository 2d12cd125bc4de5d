/*
 * Creates objects of a Serializable class by reading them from a Java serialization stream built
 * in memory. SerializedStreamInput serves three byte segments in turn: a header, a class
 * descriptor for the target class and a footer. After the footer it loops on the footer again, so
 * the stream never ends. The ObjectInputStream constructor consumes the header, and each
 * newInstance call then reads one object through readObject.
 */
package app.instantiate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamConstants;
import java.io.Serializable;

import org.objenesis.ObjenesisException;

import factory.Factory;

public final class SerializationInstantiator<T> implements Factory<T> {
    /**
     * Created once per instantiator and shared by all of its newInstance calls, so those reads
     * continue one single stream.
     */
    public ObjectInputStream objectStream;

    public static final class SerializedStreamInput extends InputStream {
        /**
         * Gives the next segment after the one at each index: header to descriptor, descriptor to
         * footer, and footer back to footer.
         */
        public static final int[] nextSegmentIndex = new int[]{1, 2, 2};
        public static byte[] footerBytes;
        public static byte[] headerBytes;
        /**
         * Reading starts at the header, which is assigned during class initialization and so is
         * set before any instance exists.
         */
        public byte[] currentSegment = headerBytes;
        public int position = 0;
        public byte[][] segments;
        public int segmentIndex = 0;

        static {
            try {
                // Header: stream magic and version. Footer: a reference to the first object handle.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                dataOutputStream.writeShort(ObjectStreamConstants.STREAM_MAGIC);
                dataOutputStream.writeShort(ObjectStreamConstants.STREAM_VERSION);
                headerBytes = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                dataOutputStream.writeByte(115);
                dataOutputStream.writeByte(113);
                dataOutputStream.writeInt(8257536);
                footerBytes = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                throw new Error("IOException: " + e.getMessage());
            }
        }

        public SerializedStreamInput(Class<?> cls) {
            byte[] byteArray;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // New object of a serializable class descriptor with no fields and no superclass.
                dataOutputStream.writeByte(115);
                dataOutputStream.writeByte(114);
                dataOutputStream.writeUTF(cls.getName());
                // The UID in the descriptor is taken from the class itself, so it matches what the
                // class reports.
                dataOutputStream.writeLong(ObjectStreamClass.lookup(cls).getSerialVersionUID());
                dataOutputStream.writeByte(2);
                dataOutputStream.writeShort(0);
                dataOutputStream.writeByte(120);
                dataOutputStream.writeByte(112);
            } catch (IOException e) {
                throw new Error("IOException: " + e.getMessage());
            }
            byteArray = byteArrayOutputStream.toByteArray();
            this.segments = new byte[][]{headerBytes, byteArray, footerBytes};
        }

        @Override
        public final int available() throws IOException {
            // Always reports more data as available, because the looping footer means the stream
            // never runs out.
            return Integer.MAX_VALUE;
        }

        @Override
        public final int read() throws IOException {
            int b = this.currentSegment[this.position];
            this.position++;
            if (this.position >= this.currentSegment.length) {
                this.position = 0;
                // The move to the next segment happens as soon as the last byte of a segment is
                // read.
                this.segmentIndex = nextSegmentIndex[this.segmentIndex];
                this.currentSegment = this.segments[this.segmentIndex];
            }
            return b;
        }

        @Override
        public final int read(byte[] bArr, int i, int i2) throws IOException {
            int length = this.currentSegment.length - this.position;
            int i3 = i2;
            // Whole segments are copied while they fit in the rest of the request. For example, at
            // the start of the 4-byte header with 10 bytes asked for, 4 bytes are copied and 6
            // remain. The descriptor segment then supplies those 6 if it is longer than 6.
            while (length <= i3) {
                System.arraycopy(this.currentSegment, this.position, bArr, i, length);
                i += length;
                i3 -= length;
                this.position = 0;
                this.segmentIndex = nextSegmentIndex[this.segmentIndex];
                this.currentSegment = this.segments[this.segmentIndex];
                length = this.currentSegment.length - this.position;
            }
            if (i3 > 0) {
                System.arraycopy(this.currentSegment, this.position, bArr, i, i3);
                this.position += i3;
            }
            // The full requested count is always returned and end of stream is never signalled,
            // since the footer repeats without end.
            return i2;
        }
    }

    public SerializationInstantiator(Class<T> cls) {
        // Only Serializable classes are accepted; any other class fails with an ObjenesisException
        // wrapping a NotSerializableException.
        if (Serializable.class.isAssignableFrom(cls)) {
            try {
                // Building the ObjectInputStream reads and checks the header right away, so a bad
                // header shows up here as an Error.
                this.objectStream = new ObjectInputStream(new SerializedStreamInput(cls));
                return;
            } catch (IOException e) {
                throw new Error("IOException: " + e.getMessage());
            }
        }
        throw new ObjenesisException(new NotSerializableException(cls + " not serializable"));
    }

    @Override
    public final T newInstance() {
        try {
            return (T) this.objectStream.readObject();
        } catch (ClassNotFoundException e) {
            // A ClassNotFoundException becomes an Error; every other failure is wrapped in an
            // ObjenesisException.
            throw new Error("ClassNotFoundException: " + e.getMessage());
        } catch (Exception e2) {
            throw new ObjenesisException(e2);
        }
    }
}
